/*
 * Click handler that gives a fixed package name to NotificationOpen.launchOrInstallApp, which
 * launches that app or shows where to install it.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MyIpClickListener implements View.OnClickListener {
    final NotificationOpen activity;

    MyIpClickListener(NotificationOpen notificationOpen) {
        this.activity = notificationOpen;
    }

    @Override
    public void onClick(View view) {
        this.activity.launchOrInstallApp("io.github.exampledev.myip");
    }
}
