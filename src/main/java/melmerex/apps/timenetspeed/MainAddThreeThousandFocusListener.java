/*
 * Hands each focus change of its view straight to MainActivity.setViewElevation with the same two
 * arguments.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainAddThreeThousandFocusListener implements View.OnFocusChangeListener {
    private final MainActivity mainActivity;
    MainAddThreeThousandFocusListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onFocusChange(View v, boolean hasFocus) {
        mainActivity.setViewElevation(v, hasFocus);
    }
}
