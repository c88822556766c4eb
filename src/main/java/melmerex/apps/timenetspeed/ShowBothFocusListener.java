/*
 * Forwards each focus change on the attached view to MainActivity.setViewElevation, passing the
 * view and whether it now has focus.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ShowBothFocusListener implements View.OnFocusChangeListener {
    final MainActivity activity;

    ShowBothFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.setViewElevation(v, hasFocus);

    }
}
