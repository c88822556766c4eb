package melmerex.apps.timenetspeed;

import android.view.View;

class MainAddTwoClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainAddTwoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Raises overlayFValue by two before resetOverlaySettings runs, so that call sees it.
        activity.overlayFValue = activity.overlayFValue+ 2     ;
        activity.resetOverlaySettings();
    }
}
