/*
 * Sends the user from a NotificationOpen screen to an email app. A click starts a VIEW intent for
 * a mailto target through that activity.
 */
package melmerex.apps.timenetspeed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Button handler that writes to the developer by email.
 */
class ContactDevClickListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  ContactDevClickListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    final String target = "mailto:developer@apps.example";
    // If no installed app handles mailto, the catch shows a short toast naming the target instead
    // of letting the exception end the app.
    try {
      notificationOpen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
    } catch (ActivityNotFoundException anfe) {
      Toast.makeText(notificationOpen.getApplicationContext(), "Open " + target + " from any email app. ", Toast.LENGTH_SHORT).show();
    }
  }
}
