/*
 * Each click calls launchOrInstallApp on the held NotificationOpen activity with the one fixed
 * package name below.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class NotificationOpenNetSpeedTestListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  NotificationOpenNetSpeedTestListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    this.notificationOpen.launchOrInstallApp("example.appmaker.mynetspeedtest");
  }
}
