/*
 * Adds 10 to MainActivity.overlayFValue on every click, half the step of the 12-hour listener,
 * with no upper limit.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class Clock24HourClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    Clock24HourClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.overlayFValue += 10;
    }
}
