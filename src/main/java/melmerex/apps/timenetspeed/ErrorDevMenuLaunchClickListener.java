/*
 * On click, asks ErrorActivity.openApp to launch the package named com.example.devmenushortcut,
 * leaving the launch handling to that method.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorDevMenuLaunchClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorDevMenuLaunchClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openApp("com.example.devmenushortcut");
    }
}
