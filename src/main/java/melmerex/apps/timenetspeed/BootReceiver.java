/*
 * Boot receiver that starts analytics and then either shows a toast when overlay permission is
 * missing, or counts the boot in preferences and opens the Onboot activity in a fresh task.
 */
package melmerex.apps.timenetspeed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class BootReceiver extends BroadcastReceiver {
  String prefsName = "NTO";
  SharedPreferences prefs;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Any other broadcast delivered here is ignored.
    if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
      // App Center is started here because after boot no activity of this app may have run yet to
      // start it.
      AppCenter.start(
          (Application) context.getApplicationContext(),
          "<APPCENTER_APP_SECRET>",
          Analytics.class,
          Crashes.class);
      Analytics.trackEvent("Device_booted");
      // Below API 25 the overlay permission is never checked, so the counting branch always runs.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1
          && !Settings.canDrawOverlays(context)) {
        Analytics.trackEvent("Not_working");
        Toast.makeText(
                context,
                "Please Open Time NetSpeed Overlay and grant overlay permission.",
                Toast.LENGTH_SHORT)
            .show();
      } else {
        this.prefs = context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first counted boot stores 1.
        final int startCount = this.prefs.getInt("nvalue", 0);
        final SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("nvalue", startCount + 1);
        editor.apply();
        Intent bootintent = new Intent(context, Onboot.class);
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TASK drops any
        // existing task for it first.
        bootintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(bootintent);
      }
    }
  }
}
