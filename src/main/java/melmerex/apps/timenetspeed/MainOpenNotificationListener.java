/*
 * Click handler that starts the NotificationOpen activity. The intent gets its component from the
 * application context but is started through the activity, so no NEW_TASK flag is needed.
 */
package melmerex.apps.timenetspeed;

import android.content.Intent;
import android.view.View;

class MainOpenNotificationListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenNotificationListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    final Intent intent =
        new Intent(this.mainActivity.getApplicationContext(), NotificationOpen.class);
    this.mainActivity.startActivity(intent);
  }
}
