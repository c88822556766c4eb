/*
 * Adds 2000 to MainActivity.overlayFValue on each click, so repeated clicks accumulate; nothing is
 * applied or redrawn here.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainAddTwoThousandClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainAddTwoThousandClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayFValue += 2000;
    }
}
