/*
 * Opens the system screen where this package can be allowed to draw over other apps. If no
 * activity answers that intent, a TV device gets a hint toast and the TV settings app list
 * instead. When that list is missing too, or the device is not a TV, ErrorActivity opens and
 * MainActivity finishes.
 */
package melmerex.apps.timenetspeed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.microsoft.appcenter.analytics.Analytics;

class OverlayPermissionClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;

    OverlayPermissionClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override public void onClick(View v) {
        try {
            // The "package:" URI names this app, so the settings screen targets its entry.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + mainActivity.getPackageName()));
            mainActivity.startActivity(intent);
            Analytics.trackEvent("Open_OP");
        } catch (ActivityNotFoundException e) {
            // Stays true unless the TV settings screen starts, and so decides whether the error
            // screen follows.
            boolean launchErrorActivity = true;

            if (mainActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                try {
                    Toast.makeText(mainActivity.getApplicationContext(),
                                    "Please find \"Display over other apps\" and enable permission " +
                                            "for \"Time Netspeed Monitor\" on your TV.", Toast.LENGTH_LONG)
                            .show();

                    // Targets the TV settings app list by explicit class name; a device without
                    // that component throws ActivityNotFoundException, which is caught below.
                    Intent tvSettingsIntent = new Intent()
                            .setClassName("com.android.tv.settings",
                                    "com.android.tv.settings.device.apps.AppsActivity")
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mainActivity.startActivity(tvSettingsIntent);
                    Analytics.trackEvent("Open_OP");
                    launchErrorActivity = false;
                } catch (ActivityNotFoundException ignored) {
                    // Fall through to error activity
                }
            }

            if (launchErrorActivity) {
                Intent intent = new Intent(mainActivity.getApplicationContext(), ErrorActivity.class);
                mainActivity.startActivity(intent);
                // Finishing MainActivity takes it off the back stack behind ErrorActivity.
                mainActivity.finish();
            }
        }
    }
}
