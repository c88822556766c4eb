package melmerex.apps.timenetspeed;

import android.view.View;

class ShowClockClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowClockClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Raises overlayFValue by one before applyOverlaySettings runs, so that call sees it.
        activity.overlayFValue++;
        activity.applyOverlaySettings();
    }
}
