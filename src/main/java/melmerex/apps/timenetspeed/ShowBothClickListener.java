package melmerex.apps.timenetspeed;

import android.view.View;

class ShowBothClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowBothClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Adding zero leaves overlayFValue unchanged, so this only reruns applyOverlaySettings.
        activity.overlayFValue = activity.overlayFValue+ 0;
        activity.applyOverlaySettings();
    }
}
