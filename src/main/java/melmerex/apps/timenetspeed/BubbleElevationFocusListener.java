/*
 * Focus listener that passes each focus change to MainActivity.setViewElevation, so the view is
 * raised on focus gain and lowered on loss.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class BubbleElevationFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;

    BubbleElevationFocusListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        this.activity.setViewElevation(view, z);
    }
}
