/*
 * Runnable for NotificationOpen that fills its info view with free memory, time since boot and
 * total traffic. It then reposts itself on the activity's handler one second later, so it runs
 * each second until it is removed.
 */
package melmerex.apps.timenetspeed;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

class UptimeUpdateTask implements Runnable {
  final NotificationOpen notificationOpen;

  UptimeUpdateTask(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void run() {
    final long millis = SystemClock.uptimeMillis();
    // uptimeMillis excludes deep sleep. Minutes and seconds subtract the whole larger unit, so
    // 3,723,000 ms gives "01:02:03"; hours are not wrapped at 24.
    String hms =
        String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
            TimeUnit.MILLISECONDS.toSeconds(millis)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    String memory;
    final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    final ActivityManager activityManager =
        (ActivityManager) this.notificationOpen.getSystemService(Context.ACTIVITY_SERVICE);
    if (activityManager != null) {
      activityManager.getMemoryInfo(mi);
      // availMem is in bytes, and dividing by 0x100000 (1,048,576) gives whole megabytes,
      // truncated.
      memory = "\nFree Memory: " + mi.availMem / 0x100000L;
      this.notificationOpen.infoView.setText(memory + " MB" + "\nUpTime: " + hms);
    } else {
      this.notificationOpen.infoView.setText("\nUpTime: " + hms);
    }

      // The traffic line is appended after setText, so it follows the text from either branch.
      this.notificationOpen.infoView.append("\nSession Data Usage: ↑"
              + this.notificationOpen.formatBytes(TrafficStats.getTotalTxBytes())
              + " ↓"+ this.notificationOpen.formatBytes(TrafficStats.getTotalRxBytes()));

    this.notificationOpen.handler.postDelayed(this, 1000);
  }
}
