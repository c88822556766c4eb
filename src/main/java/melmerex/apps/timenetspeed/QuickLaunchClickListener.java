/*
 * Click handler that hands one fixed package name to NotificationOpen.launchOrInstallApp, which
 * opens that app or offers its install page.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class QuickLaunchClickListener implements View.OnClickListener {
    final NotificationOpen activity;

    QuickLaunchClickListener(NotificationOpen notificationOpen) {
        this.activity = notificationOpen;
    }

    @Override
    public void onClick(View view) {
        this.activity.launchOrInstallApp("io.github.exampledev.quicklaunch");
    }
}
