/*
 * Forwards each focus change on the attached view to ErrorActivity.setElevated, passing the view
 * and whether it now has focus.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorNotificationOpenFocusListener implements View.OnFocusChangeListener {
    final ErrorActivity activity;

    ErrorNotificationOpenFocusListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.setElevated(v, hasFocus);

    }
}
