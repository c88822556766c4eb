package melmerex.apps.timenetspeed;

import android.view.View;

/**
 * Adds 10 to overlayFValue; nothing is saved or restarted here.
 */
class SpeedIncrease10ClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    SpeedIncrease10ClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.overlayFValue += 10;
    }
}
