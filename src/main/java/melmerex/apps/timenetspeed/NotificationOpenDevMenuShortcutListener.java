/*
 * Forwards each click to NotificationOpen.launchOrInstallApp with the single hard-coded package
 * name below, ignoring the view.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class NotificationOpenDevMenuShortcutListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  NotificationOpenDevMenuShortcutListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    this.notificationOpen.launchOrInstallApp("example.appmaker.devmenushortcut");
  }
}
