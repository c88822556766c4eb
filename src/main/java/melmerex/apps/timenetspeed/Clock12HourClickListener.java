/*
 * Adds 20 to MainActivity.overlayFValue on every click; nothing here limits how large the value
 * grows.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class Clock12HourClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    Clock12HourClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.overlayFValue += 20;
    }
}
