/*
 * Activity shown inside a notification bubble that records total sent and received traffic in bits
 * when it is created. A handler runs BubbleRefreshRunnable, which is first posted one second after
 * each resume and removed again on pause and on destroy.
 */
package melmerex.apps.timenetspeed;

import android.app.Activity;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.text.DecimalFormat;

public class BubbleActivity extends Activity {
  TextView primaryText;
  TextView secondaryText;
  TextView infoText;
  Handler handler;
  final long[] txBits = new long[1];
  final long[] rxBits = new long[1];
  String label;
  String[] units = null;
  private Runnable updateTask = new BubbleRefreshRunnable(this);

  /** Adds units such as kB, MB, GB to a byte count */
  String formatBytes(final long bytes) {
    if (bytes <= 0) {
      return "0";
    }

    final String[] units = {"B", "kB", "MB", "GB", "TB"};
    final int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
    return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
  }

  /**
   * Uses the same scaling as formatBytes with bit-rate units, e.g. 2,097,152 gives digitGroups 2
   * and "2 Mbps".
   */
  String formatBitRate(final long bits) {
    if (bits <= 0) {
      return "0";
    }

    final String[] units = {"bps", "kbps", "Mbps", "Gbps", "Tbps"};
    final int digitGroups = (int) (Math.log10(bits) / Math.log10(1024));
    return new DecimalFormat("#,##0.#").format(bits / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bubble);
    AppCenter.start(
        this.getApplication(),
        "<APPCENTER_APP_SECRET>",
        Analytics.class,
        Crashes.class);
    Analytics.trackEvent("Showing_Bubble");

    this.infoText = findViewById(R.id.info);
    this.primaryText = findViewById(R.id.tv1);
    this.secondaryText = findViewById(R.id.tv2);

    this.handler = new Handler();
    // Totals count bytes since boot and are multiplied by 8 to form the bit baseline.
    this.txBits[0] = TrafficStats.getTotalTxBytes() * 8;
    this.rxBits[0] = TrafficStats.getTotalRxBytes() * 8;
    // onResume, which always follows, starts the periodic update.
  }

  @Override
  protected void onDestroy() {
    this.handler.removeCallbacks(this.updateTask);
    // finishAffinity closes every activity in this task with the same affinity, not only this one.
    finishAffinity();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    if (this.handler != null && this.updateTask != null) {
      this.handler.removeCallbacks(this.updateTask);
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    if (this.handler != null && this.updateTask != null) {
      this.handler.postDelayed(this.updateTask, 1000);
    }
    super.onResume();
  }
}
