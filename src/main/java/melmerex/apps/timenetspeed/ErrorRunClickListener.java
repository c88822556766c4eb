package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorRunClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorRunClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBubbleNotification();


    }
}
