/*
 * Click handler for an ErrorActivity button; each click calls the activity's
 * showBubbleNotification and ignores the clicked view.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorBubbleClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorBubbleClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBubbleNotification();


    }
}
