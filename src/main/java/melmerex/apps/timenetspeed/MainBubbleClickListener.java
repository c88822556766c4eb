/*
 * Calls MainActivity.showBubbleNotification on each click of the attached view, keeping no state
 * of its own.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainBubbleClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    MainBubbleClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override public void onClick(View v) {
        mainActivity.showBubbleNotification();
    }
}
