/*
 * Click handler that forwards every click to NotificationOpen.launchOrInstallApp with a single
 * hard-coded package name.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class NotificationOpenQuickNotificationListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  NotificationOpenQuickNotificationListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    this.notificationOpen.launchOrInstallApp("example.appmaker.quicknotification");
  }
}
