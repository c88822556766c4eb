/*
 * Activity that shows traffic readings and a set of buttons for related apps and fixes. onCreate
 * wires each button to a listener object that receives this activity, records the baseline total
 * traffic in bits, and posts a SpeedUpdateTask one second later. Package-private helpers post a
 * bubble that opens BubbleActivity, raise a focused view, and open an app by package name with
 * store fallbacks. Pressing back finishes the whole task.
 */
package melmerex.apps.timenetspeed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.text.DecimalFormat;

public class ErrorActivity extends Activity {
  TextView primaryText;
  TextView secondaryText;
  TextView infoText;
  Handler handler;
  final long[] txBits = new long[1];
  final long[] rxBits = new long[1];
  String label;
  NotificationManager notificationManager;
  Notification.Builder notificationBuilder;
  NotificationChannel notificationChannel;

  /// Add units such as K, M, G to speed
  String formatBitRate(final long bits) {
    if (bits <= 0) {
      return "0";
    }

    final String[] units = {"bps", "kbps", "Mbps", "Gbps", "Tbps"};
    final int digitGroups = (int) (Math.log10(bits) / Math.log10(1024));
    return new DecimalFormat("#,##0.#").format(bits / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
  }

  /**
   * Does nothing below API 29, where bubble metadata is unavailable; otherwise the activity
   * finishes after posting, so the bubble is left as the visible surface.
   */
  void showBubbleNotification() {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
      this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

      // Creating a channel that already exists with id "1" keeps its existing importance and
      // bubble settings, so later changes made here may not take effect on a device that already
      // has the channel.
      this.notificationChannel = new NotificationChannel("1", "My Channel", NotificationManager.IMPORTANCE_LOW);

      this.notificationChannel.setDescription("xyz");
      this.notificationChannel.setAllowBubbles(true);

      // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent for this target and
      // replaces its extras on each call.
      final PendingIntent target =
          PendingIntent.getActivity(
              this, 0, new Intent(this, BubbleActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
      final Notification.BubbleMetadata bubbleData =
          new Notification.BubbleMetadata.Builder()
              .setDesiredHeight(600)
              .setIcon(Icon.createWithResource(this, R.mipmap.ic_launcher))
              .setIntent(target)
              .setAutoExpandBubble(true)
              .build();

      this.notificationBuilder =
          new Notification.Builder(this, this.notificationChannel.getId())
            .setSmallIcon(R.mipmap.ic_launcher)
            .setBubbleMetadata(bubbleData);

      this.notificationManager.createNotificationChannel(this.notificationChannel);
      // Notification id 1 means repeated calls replace the same bubble instead of adding another.
      this.notificationManager.notify(1, this.notificationBuilder.build());

      finish();
    }
  }

  /* Animate Android Focus */
  void setElevated(final View v, final boolean focused) {

    // Focused views rise to 99 and unfocused views return to 10; translationZ exists only from API
    // 21, so older devices leave the view unchanged.
    final float newElevation;

    if (focused) {

      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        newElevation = 99.0f;
      } else {
        return;
      }

    } else {

      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        newElevation = 10.0f;
      } else {
        return;
      }
    }

    v.setTranslationZ(newElevation);
  }

  /*
  Launch app process begin...
  */
  void openApp(final String packagename) {
    // Tries three routes in order: the package's own launch intent, a store details page for the
    // package, and then a leanback launch intent or a market link. The event is recorded before
    // any route is tried.
    Analytics.trackEvent("App_GTI");

    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packagename);
    if (launchIntent != null) {

      startActivity(launchIntent);
    } else {
      // Any exception from starting the store activity, including ActivityNotFoundException when
      // that store is absent, moves on to the fallbacks.
      try {
        final Intent intent = new Intent();
        intent.setPackage("com.amazon.venezia");
        intent.setComponent(
            ComponentName.unflattenFromString(
                "com.amazon.venezia/com.amazon.venezia.details.AppDetailsActivity"));
        intent.setData(Uri.fromParts("application", packagename, null));
        intent.putExtra("asin", "");
        intent.putExtra("packageName", packagename);
        startActivity(intent);
      } catch (final Exception e) {
        Analytics.trackEvent("Failed_AppStoreLaunch");
        /// Now try the leanback launcher, then the Play Store
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
          // launchIntent is still null here, because a non-null intent would have taken the first
          // branch.
          launchIntent = getPackageManager().getLeanbackLaunchIntentForPackage(packagename);
        }
        // Below API 21, or when the package has no leanback entry, a market URI is used instead.
        if (launchIntent == null) {

          launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename));
        }
        try {
          startActivity(launchIntent);
        } catch (ActivityNotFoundException anf) {
          // If nothing handles the final intent, the click only records an event and nothing
          // opens.
          Analytics.trackEvent("NoActFound");
        }
      }
    }
  }

  // Close the whole task on back
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finishAffinity();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_error);
    AppCenter.start(
        this.getApplication(),
        "<APPCENTER_APP_SECRET>",
        Analytics.class,
        Crashes.class);

    Analytics.trackEvent("Showing_ErrorActivity");

    final Button bubbleopen = (findViewById(R.id.bubble));
    bubbleopen.setOnFocusChangeListener(new ErrorBubbleFocusListener(this));
    bubbleopen.setOnClickListener(new ErrorBubbleClickListener(this));
    final Button notopen = (findViewById(R.id.uis));
    notopen.setOnFocusChangeListener(new ErrorNotificationOpenFocusListener(this));
    notopen.setOnClickListener(new ErrorNotificationOpenClickListener(this));
    // The bubble button is made visible only from API 29, matching showBubbleNotification's own
    // version check; on older versions its visibility comes from the layout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      bubbleopen.setVisibility(View.VISIBLE);
    }

    this.infoText = findViewById(R.id.info);
    this.primaryText = findViewById(R.id.tv1);
    this.secondaryText = findViewById(R.id.tv2);

    // Either TV feature flag hides the network buttons group; every other device shows it
    // explicitly.
    if (getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")
        || getPackageManager().hasSystemFeature("android.hardware.type.television")) {

      Analytics.trackEvent("TV");
      findViewById(R.id.netbuttons).setVisibility(View.GONE);
    } else {
      findViewById(R.id.netbuttons).setVisibility(View.VISIBLE);
    }

    this.handler = new Handler();
    // Baseline totals since boot, converted to bits by multiplying bytes by 8.
    this.txBits[0] = TrafficStats.getTotalTxBytes() * 8;
    this.rxBits[0] = TrafficStats.getTotalRxBytes() * 8;

    // Start the periodic update
    this.handler.postDelayed(new SpeedUpdateTask(this), 1000);

    final Button tvt = (findViewById(R.id.tvtime));
    tvt.setOnClickListener(new ErrorTvTimeLaunchClickListener(this));

    final Button tkn = (findViewById(R.id.takenotes));
    tkn.setOnClickListener(new ErrorKagazLaunchClickListener(this));

    final Button nst = (findViewById(R.id.nst));
    nst.setOnClickListener(new ErrorNetSpeedTestLaunchClickListener(this));

    final Button odm = (findViewById(R.id.opendevmenu));
    odm.setOnClickListener(new ErrorDevMenuLaunchClickListener(this));

    final Button ont = (findViewById(R.id.opennotificationcentre));
    ont.setOnClickListener(new ErrorQuickNotificationClickListener(this));

    final Button ql = (findViewById(R.id.ql));
    ql.setOnClickListener(new ErrorQuickLaunchClickListener(this));

    final Button myip = (findViewById(R.id.myip));
    myip.setOnClickListener(new ErrorMyIpClickListener(this));

    final Button calc = (findViewById(R.id.calc));
    calc.setOnClickListener(new ErrorCalculatorClickListener(this));

    final Button alm = (findViewById(R.id.alm));
    alm.setOnClickListener(new ErrorAppListClickListener(this));

    final Button bapl = (findViewById(R.id.bapl));
    bapl.setOnClickListener(new ErrorBackgroundProcessClickListener(this));

    // Like the bubble and notification buttons, diy and help get a focus listener as well; the
    // other buttons register only click handlers.
    final Button diy = (findViewById(R.id.diyfix));
    diy.setOnFocusChangeListener(new ErrorOverlayHelpFocusListener(this));
    diy.setOnClickListener(new ErrorOverlayHelpClickListener(this));

    final Button help = (findViewById(R.id.help));
    help.setOnFocusChangeListener(new ErrorHelpFocusListener(this));
    help.setOnClickListener(new ErrorHelpClickListener(this));
  }
}
