/*
 * Click handler that resets MainActivity's overlay position fields to x 20, y 0, replacing
 * OverscanClickListener's 27 and 48; nothing is saved or applied.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class RemoveOverscanClickListener implements View.OnClickListener {
    final MainActivity activity;

    RemoveOverscanClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.overlayXValue = 20;
        activity.overlayYValue = 0;
    }
}
