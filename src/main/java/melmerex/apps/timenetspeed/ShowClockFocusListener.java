/*
 * Each gain or loss of focus is passed to MainActivity.setViewElevation together with the view
 * itself.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ShowClockFocusListener implements View.OnFocusChangeListener {
    private final MainActivity mainActivity;
    ShowClockFocusListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onFocusChange(View v, boolean hasFocus) {
        mainActivity.setViewElevation(v, hasFocus);
    }
}
