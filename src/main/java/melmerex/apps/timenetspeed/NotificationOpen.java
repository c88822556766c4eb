/*
 * Launcher screen of shortcut buttons, most of which open another app through launchOrInstallApp,
 * with buttons to stop the overlay or return to MainActivity. A Handler posts UptimeUpdateTask
 * once, one second after onCreate, and onDestroy removes anything still pending on that handler.
 * formatBytes turns a byte count into a short readable size, and infoView is the text view for
 * that information, ready before the task can run.
 */
package melmerex.apps.timenetspeed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.text.DecimalFormat;

public class NotificationOpen extends Activity {
    SharedPreferences prefs;
    Handler handler;
    TextView infoView;

    /**
     * Package-private counters; pollCount starts at 0 and overlayFValue at the int default of 0.
     */
    int overlayFValue, pollCount = 0;
    Bundle adBundle;

    /**
     * Picks the largest power of 1024 not above the count using base-10 logs, then prints the
     * scaled value with thousands grouping and one optional decimal. Example: 1536 gives log ratio
     * about 1.06, so 1 group, 1536/1024 = 1.5 and "1.5 kB"; 1000 gives ratio about 0.996, so 0
     * groups and "1,000 B".
     */
    String formatBytes(long byteCount) {
        // Zero and negative counts return a bare "0" with no unit, which also keeps log10 away
        // from non-positive input.
        if (byteCount <= 0) {
            return "0";
        } else {
            final String[] units = new String[] {"B", "kB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(byteCount) / Math.log10(1024));
            return new DecimalFormat("#,##0.#").format(byteCount / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
    }

    /**
     * Same fallback chain as MainActivity.launchOrInstallApp: launch if installed, else the store
     * details screen, else the TV launch intent or a market: URI, logging an analytics event where
     * a step fails.
     */
    void launchOrInstallApp(String packageName) {
        Analytics.trackEvent("App_GTI");
        Intent aLaunchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
        if (aLaunchIntent != null) {
            this.startActivity(aLaunchIntent);
        } else {
            try {
                Intent intent = new Intent();
                intent.setPackage("com.amazon.venezia");
                intent.setComponent(ComponentName.unflattenFromString("com.amazon.venezia/com.amazon.venezia.details.AppDetailsActivity"));
                intent.setData(Uri.fromParts("application", packageName, null));
                intent.putExtra("asin","");
                intent.putExtra("packageName", packageName);
                startActivity(intent);
            } catch (Exception e) {
                Analytics.trackEvent("Failed_AppStoreLaunch");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    aLaunchIntent = this.getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
                }
                if (aLaunchIntent == null) {
                    aLaunchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                }
                try {
                    this.startActivity(aLaunchIntent);
                } catch (ActivityNotFoundException anf) {
                    Analytics.trackEvent("NoActFound");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_open);

        // Analytics is started here as well, since this screen can be opened without MainActivity
        // running first.
        AppCenter.start(getApplication(), "<APP_CENTER_APP_SECRET>",
                Analytics.class, Crashes.class);

        adBundle = new Bundle();
        adBundle.putString("npa", "1");

        Button tvtime =  findViewById(R.id.tvtime);
        tvtime.setOnClickListener(new NotificationOpenTvTimeListener(this));

        Button kagaz =  findViewById(R.id.takenotes);
        kagaz.setOnClickListener(new NotificationOpenKagazListener(this));

        Button nst =  findViewById(R.id.nst);
        nst.setOnClickListener(new NotificationOpenNetSpeedTestListener(this));

        Button devm =  findViewById(R.id.opendevmenu);
        devm.setOnClickListener(new NotificationOpenDevMenuShortcutListener(this));

        Button qn =  findViewById(R.id.opennotificationcentre);
        qn.setOnClickListener(new NotificationOpenQuickNotificationListener(this));

        Button ql =  findViewById(R.id.ql);
        ql.setOnClickListener(new QuickLaunchClickListener(this));

        Button myip = findViewById(R.id.myip);
        myip.setOnClickListener(new MyIpClickListener(this));

        Button calc = findViewById(R.id.calc);
        calc.setOnClickListener(new NotificationCalculatorLauncher(this));

        Button apm = findViewById(R.id.alm);
        apm.setOnClickListener(new NotificationAppListLauncher(this));

        Button bprocess = findViewById(R.id.bapl);
        bprocess.setOnClickListener(new NotificationOpenBackgroundProcessListener(this));

        Button contactdev = findViewById(R.id.contactdev);
        contactdev.setOnClickListener(new ContactDevClickListener(this));

        Button rate = findViewById(R.id.rate);
        rate.setOnClickListener(new RateClickListener(this));

        Button linkedin = findViewById(R.id.linkedin);
        linkedin.setOnClickListener(new LinkedInClickListener(this));

        // Only the first run is scheduled here, one second after creation.
        final int delay = 1000; //milliseconds
        // A Handler built with no looper argument binds to the current thread's looper; onCreate
        // runs on the main thread, so the task runs there.
        handler = new Handler();
        handler.postDelayed(new UptimeUpdateTask(this),delay);

        Button stop = findViewById(R.id.stop);

        // Assigned after the post but still before the task can run, because the main thread is
        // busy with onCreate until it returns.
        infoView = findViewById(R.id.info);
        stop.setOnClickListener(new NotificationOpenStopOverlayListener(this));

        Button change = findViewById(R.id.change);
        change.setOnClickListener(new NotificationOpenMainActivityListener(this));
    }

    @Override
    protected void onDestroy() {
        // Clears every pending callback so the task cannot run against a destroyed screen; handler
        // is always set by onCreate.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
