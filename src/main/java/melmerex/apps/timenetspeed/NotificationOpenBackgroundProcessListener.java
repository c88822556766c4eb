/*
 * Click handler that asks the held NotificationOpen activity to launch or install one fixed
 * package, whichever view was clicked.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class NotificationOpenBackgroundProcessListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  NotificationOpenBackgroundProcessListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    this.notificationOpen.launchOrInstallApp("example.appmaker.backgroundprocesslist");
  }
}
