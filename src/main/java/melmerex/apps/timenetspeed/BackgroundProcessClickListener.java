/*
 * Click handler that hands one fixed package name to MainActivity.launchOrInstallApp, which opens
 * that app or offers its install page.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class BackgroundProcessClickListener implements View.OnClickListener {
    final MainActivity activity;

    BackgroundProcessClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.launchOrInstallApp("io.github.exampledev.backgroundprocesslist");
    }
}
