/*
 * On click, asks ErrorActivity.openApp to launch the package named com.example.tvtime, leaving the
 * launch handling to that method.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorTvTimeLaunchClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorTvTimeLaunchClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openApp("com.example.tvtime");
    }
}
