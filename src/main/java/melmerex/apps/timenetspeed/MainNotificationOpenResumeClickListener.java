/*
 * Click handler on MainActivity that starts the NotificationOpen screen.
 */
package melmerex.apps.timenetspeed;

import android.content.Intent;
import android.view.View;

class MainNotificationOpenResumeClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainNotificationOpenResumeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The intent is built on the application context and launched through the activity. Its
        // flags make NotificationOpen the root of a freshly cleared task rather than stacking it
        // on the current one.
        Intent myintent = new Intent(activity.getApplicationContext(), NotificationOpen.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
        myintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(myintent);

    }
}
