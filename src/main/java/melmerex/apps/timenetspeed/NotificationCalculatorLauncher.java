/*
 * Each click passes the fixed package name below to NotificationOpen.launchOrInstallApp and does
 * nothing else.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class NotificationCalculatorLauncher implements View.OnClickListener {
    final NotificationOpen notificationOpen;

    NotificationCalculatorLauncher(NotificationOpen openActivity) {
        this.notificationOpen = openActivity;
    }

    @Override
    public void onClick(View view) {
        this.notificationOpen.launchOrInstallApp("io.github.exampledev.calculator");
    }
}
