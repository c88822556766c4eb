package melmerex.apps.timenetspeed;

import android.view.View;

class ShowSpeedClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowSpeedClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Raises overlayFValue by two before applyOverlaySettings runs, so that call sees it.
        activity.overlayFValue += 2;
        activity.applyOverlaySettings();
    }
}
