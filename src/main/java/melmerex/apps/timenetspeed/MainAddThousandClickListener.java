/*
 * Adds 1000 to MainActivity.overlayFValue on each click, so repeated clicks accumulate; nothing is
 * applied here.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainAddThousandClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainAddThousandClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayFValue += 1000;
    }
}
