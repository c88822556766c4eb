/*
 * On click, asks ErrorActivity.openApp to launch the package named com.example.mynetspeedtest,
 * leaving the launch handling to that method.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorNetSpeedTestLaunchClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorNetSpeedTestLaunchClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openApp("com.example.mynetspeedtest");
    }
}
