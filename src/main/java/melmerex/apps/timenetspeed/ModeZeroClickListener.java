package melmerex.apps.timenetspeed;

import android.view.View;

/**
 * Sets overlaySpeedValue to 0; nothing is saved or applied here.
 */
class ModeZeroClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    ModeZeroClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.overlaySpeedValue = 0;
    }
}
