/*
 * Click handler that has the held NotificationOpen launch or install one fixed package, whichever
 * view was clicked.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class NotificationOpenTvTimeListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  NotificationOpenTvTimeListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    this.notificationOpen.launchOrInstallApp("example.appmaker.tvtime");
  }
}
