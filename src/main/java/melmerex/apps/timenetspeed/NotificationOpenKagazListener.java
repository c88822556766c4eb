/*
 * Click handler that passes one fixed package name to the held NotificationOpen's
 * launchOrInstallApp on every click.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class NotificationOpenKagazListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  NotificationOpenKagazListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    this.notificationOpen.launchOrInstallApp("example.appmaker.kagaz");
  }
}
