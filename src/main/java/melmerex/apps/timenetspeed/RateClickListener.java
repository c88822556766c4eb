/*
 * Opens the app's store page so the user can rate it. A click starts a VIEW intent through
 * NotificationOpen, and if no store app resolves it, a toast shows the target.
 */
package melmerex.apps.timenetspeed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Button handler that opens this app's page in the store to rate it.
 */
class RateClickListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  RateClickListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    // The target is completed with getPackageName() from the running app, so it always points at
    // the installed package id rather than a fixed string.
    final String target = "market://details?id=" + notificationOpen.getPackageName();
    try {
      notificationOpen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
    } catch (ActivityNotFoundException anfe) {
      Toast.makeText(notificationOpen.getApplicationContext(), "Open " + target + " from any app store. ", Toast.LENGTH_SHORT).show();
    }
  }
}
