package melmerex.apps.timenetspeed;

import android.view.View;

/**
 * Sets MainActivity.overlaySpeedValue to 2 on each click, the same field the both-speeds and
 * upload-only listeners write.
 */
class DownloadOnlyClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    DownloadOnlyClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.overlaySpeedValue = 2;
    }
}
