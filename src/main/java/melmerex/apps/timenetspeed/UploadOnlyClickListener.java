/*
 * Sets MainActivity.overlaySpeedValue to 1 on each click; the other two speed listeners write 0
 * and 2.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class UploadOnlyClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    UploadOnlyClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.overlaySpeedValue = 1;
    }
}
