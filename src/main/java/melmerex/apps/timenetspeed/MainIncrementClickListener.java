package melmerex.apps.timenetspeed;

import android.view.View;

class MainIncrementClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainIncrementClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Raises overlayFValue by one before resetOverlaySettings runs, so that call sees it.
        activity.overlayFValue++;
        activity.resetOverlaySettings();
    }
}
