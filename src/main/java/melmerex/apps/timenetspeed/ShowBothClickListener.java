/*
 * Click handler that calls applyOverlaySettings with the fields as they stand, unlike ShowClock
 * and ShowSpeed, which first raise overlayFValue.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ShowBothClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShowBothClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyOverlaySettings();
    }
}
