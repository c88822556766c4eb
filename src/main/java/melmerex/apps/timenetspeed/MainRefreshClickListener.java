package melmerex.apps.timenetspeed;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Adding zero leaves overlayFValue unchanged, so this only reruns resetOverlaySettings.
        activity.overlayFValue = activity.overlayFValue+ 0;
        activity.resetOverlaySettings();
    }
}
