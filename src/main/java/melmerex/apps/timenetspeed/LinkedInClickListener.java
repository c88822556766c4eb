/*
 * Opens the developer's profile page from a NotificationOpen screen. A click starts a VIEW intent
 * for a fixed https target through that activity, and the catch handles the case of no browser.
 */
package melmerex.apps.timenetspeed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Button handler that opens the developer's LinkedIn page in a browser.
 */
class LinkedInClickListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  LinkedInClickListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    final String target = "https://www.linkedin.com/in/exampledev/";
    // When nothing on the device resolves the intent, ActivityNotFoundException is caught and a
    // short toast shows the target for the user to open by hand.
    try {
      notificationOpen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
    } catch (ActivityNotFoundException anfe) {
      Toast.makeText(notificationOpen.getApplicationContext(), "Open " + target + " from any browser. ", Toast.LENGTH_SHORT).show();
    }
  }
}
