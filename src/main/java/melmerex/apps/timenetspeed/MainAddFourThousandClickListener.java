/*
 * Adds 4000 to MainActivity.overlayFValue on each click, so repeated clicks accumulate; nothing is
 * applied or redrawn here.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainAddFourThousandClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainAddFourThousandClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayFValue += 4000;
    }
}
