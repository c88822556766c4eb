package melmerex.apps.timenetspeed;

import android.view.View;

/**
 * Adds 3 to overlayFValue, then calls resetOverlaySettings, in that order.
 */
class SpeedIncrease3ClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    SpeedIncrease3ClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.overlayFValue += 3;
        mainActivity.resetOverlaySettings();
    }
}
