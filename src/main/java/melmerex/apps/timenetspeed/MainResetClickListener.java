package melmerex.apps.timenetspeed;

import android.view.View;

class MainResetClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainResetClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayXValue = 20;
        activity.overlayYValue = 0;
    }
}
