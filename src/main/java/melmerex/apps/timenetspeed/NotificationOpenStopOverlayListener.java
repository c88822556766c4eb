/*
 * Click handler on NotificationOpen that updates both its overlayFValue field and the stored
 * fvalue preference before starting OverlayShowingService.
 */
package melmerex.apps.timenetspeed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Hides the overlay by storing an fvalue that ends in 3, then starting the overlay service.
 */
class NotificationOpenStopOverlayListener implements View.OnClickListener {
  final NotificationOpen notificationOpen;

  NotificationOpenStopOverlayListener(NotificationOpen notificationOpen) {
    this.notificationOpen = notificationOpen;
  }

  @Override
  public void onClick(View v) {
    notificationOpen.overlayFValue = 23;
    notificationOpen.prefs = PreferenceManager.getDefaultSharedPreferences(notificationOpen.getApplicationContext());
    final SharedPreferences.Editor editor = notificationOpen.prefs.edit();
    editor.putInt("fvalue", notificationOpen.overlayFValue);
    // apply() updates the in-memory preferences at once and writes to disk later, so code in this
    // process that reads "fvalue" after the service start sees 23.
    editor.apply();

    notificationOpen.startService(new Intent(notificationOpen.getApplicationContext(), OverlayShowingService.class));
  }
}
