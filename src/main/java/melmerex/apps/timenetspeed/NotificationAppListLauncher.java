/*
 * On click, asks NotificationOpen.launchOrInstallApp to handle one fixed package name; the
 * listener keeps only the NotificationOpen reference.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class NotificationAppListLauncher implements View.OnClickListener {
    final NotificationOpen notificationOpen;

    NotificationAppListLauncher(NotificationOpen openActivity) {
        this.notificationOpen = openActivity;
    }

    @Override
    public void onClick(View view) {
        this.notificationOpen.launchOrInstallApp("io.github.exampledev.applistmanager");
    }
}
