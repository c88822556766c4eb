/*
 * Click handler for a MainActivity button that edits the shared overlayFValue field and applies it
 * at once.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

/**
 * Adds 3 to overlayFValue, then calls applyOverlaySettings, in that order.
 */
class HideOverlayClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    HideOverlayClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        // The increment comes first so applyOverlaySettings reads the raised value; from 20 it
        // becomes 23.
        mainActivity.overlayFValue += 3;
        mainActivity.applyOverlaySettings();
    }
}
