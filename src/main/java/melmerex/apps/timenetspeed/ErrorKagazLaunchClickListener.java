/*
 * On click, asks ErrorActivity.openApp to launch the package named com.example.kagaz, leaving the
 * launch handling to that method.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorKagazLaunchClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorKagazLaunchClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openApp("com.example.kagaz");
    }
}
