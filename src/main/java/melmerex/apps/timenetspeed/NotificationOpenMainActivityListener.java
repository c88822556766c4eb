/*
 * Click handler that sets the NotificationOpen activity's pollCount to 1, finishes it, and then
 * starts MainActivity. The start still works after finish because finish only schedules teardown.
 */
package melmerex.apps.timenetspeed;

import android.content.Intent;
import android.view.View;

class NotificationOpenMainActivityListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  NotificationOpenMainActivityListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    notificationOpen.pollCount = 1;
    notificationOpen.finish();
    notificationOpen.startActivity(new Intent(notificationOpen.getApplicationContext(), MainActivity.class));
  }
}
