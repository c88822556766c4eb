/*
 * Forwards every focus change of the view to ErrorActivity.setElevated, passing the view and
 * whether it just gained focus.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorBubbleFocusListener implements View.OnFocusChangeListener {
    final ErrorActivity errorActivity;

    ErrorBubbleFocusListener(ErrorActivity errorActivity) {
        this.errorActivity = errorActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.errorActivity.setElevated(view, hasFocus);
    }
}
