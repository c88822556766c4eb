/*
 * Sets MainActivity.overlaySpeedValue to 0 on each click, where the upload-only and download-only
 * listeners store 1 and 2.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class BothSpeedsClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    BothSpeedsClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.overlaySpeedValue = 0;
    }
}
