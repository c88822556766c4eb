/*
 * Main settings screen: onCreate wires its buttons to listener objects that each receive this
 * activity, then shows either a panel asking for overlay permission or the main panel, which
 * bindMainButtons fills. onResume repeats that permission check, so granting the permission in
 * system settings and coming back swaps the panels. Listeners such as BubbleElevationFocusListener
 * and BackgroundProcessClickListener call back into the package-private helpers. One of these,
 * applyOverlaySettings, writes the overlay*Value fields to the default preferences between
 * stopping and restarting OverlayShowingService. Those fields are the shared state, so they must
 * hold the wanted values before that call.
 */
package melmerex.apps.timenetspeed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

/**
 * Fields and helpers are package-private so that listener classes in the same package can reach
 * them through the activity reference they are given.
 */
public class MainActivity extends Activity {

    /**
     * Reassigned to the default preferences on each write in applyOverlaySettings; stays null
     * until that method first runs.
     */
    SharedPreferences prefs;
    /**
     * Name of the private preferences file that holds the first-run flag; bindMainButtons reads it
     * each time, so changing it points the flag at another file.
     */
    public String firstRunPrefsName = "WFirstTime";
    SharedPreferences firstRunPrefs;
    /**
     * Values that applyOverlaySettings writes to the default preferences. overlayFValue is set
     * back to 2000 after each write.
     */
    int overlayFValue = 2000,overlayXValue = 20,overlayYValue = 0,overlaySpeedValue = 0;
    Bundle adBundle;
    /**
     * This field and the two below are set only by showBubbleNotification on Android Q or later
     * and stay null otherwise.
     */
    NotificationManager notificationManager;
    Notification.Builder notificationBuilder;
    NotificationChannel channel;

    /**
     * Must run after setContentView, because findViewById returns null before a layout is set and
     * the listener calls would then throw; onCreate keeps that order.
     */
    private void bindTestButtons() {
        Button b = findViewById(R.id.test1);
        b.setOnFocusChangeListener(new MainAddThousandFocusListener(this));
        b.setOnClickListener(new MainAddThousandClickListener(this));
        Button c = findViewById(R.id.test2);
        c.setOnFocusChangeListener(new MainAddTwoThousandFocusListener(this));
        c.setOnClickListener(new MainAddTwoThousandClickListener(this));
        Button d = findViewById(R.id.test3);
        d.setOnFocusChangeListener(new MainAddThreeThousandFocusListener(this));
        d.setOnClickListener(new MainAddThreeThousandClickListener(this));
        Button e = findViewById(R.id.test4);
        e.setOnFocusChangeListener(new MainAddFourThousandFocusListener(this));
        e.setOnClickListener(new MainAddFourThousandClickListener(this));
    }

    /**
     * On Q or later, creates a low-importance channel that allows bubbles, posts notification 1
     * whose bubble opens BubbleActivity, then closes this screen. Below Q it does nothing and the
     * screen stays open.
     */
    void showBubbleNotification() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            channel = new NotificationChannel("1","My Channel", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("xyz");
            channel.setAllowBubbles(true);
            Intent target = new Intent(this, BubbleActivity.class);
            // Request code 0 and FLAG_UPDATE_CURRENT make repeated calls reuse one PendingIntent
            // and update it in place instead of creating a new one.
            PendingIntent bubbleIntent =
                    PendingIntent.getActivity(this, 0, target, PendingIntent.FLAG_UPDATE_CURRENT);
            // The desired height of 600 is in dp; auto-expand opens the bubble straight away
            // instead of leaving it collapsed.
            Notification.BubbleMetadata bubbleData =
                    new Notification.BubbleMetadata.Builder()
                            .setDesiredHeight(600)
                            .setIcon(Icon.createWithResource(this,R.drawable.test))
                            .setIntent(bubbleIntent)
                            .setAutoExpandBubble(true)
                            .build();

            notificationBuilder = new Notification.Builder(this,channel.getId())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setBubbleMetadata(bubbleData);
            // The channel has to exist before notify on Android O and later, or the notification
            // is dropped; posting again with id 1 replaces the earlier notification.
            notificationManager.createNotificationChannel(channel);
            notificationManager.notify(1,notificationBuilder.build());
            // Finishing after the post leaves the bubble as the only visible part of the app.
            finish();
        }
    }

    /**
     * TV-style focus highlight: a focused view is lifted to translationZ 99 and drops back to 10
     * when focus leaves. Before API 21 translationZ does not exist, so the call is skipped and
     * nothing changes.
     */
    void setViewElevation(View view, boolean elevate) {
        if (elevate) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                view.setTranslationZ(99);
        } else {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                view.setTranslationZ(10);
        }
    }

    void launchOrInstallApp(String packageName) {
        Analytics.trackEvent("App_GTI");
        Intent aLaunchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
        // A non-null result means the package is installed with a launcher entry, so no store step
        // runs.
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
                    // Only reached when the normal launch intent was null, so this finds apps that
                    // expose just a TV launcher entry.
                    aLaunchIntent = this.getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
                }
                // Still null when the leanback lookup found nothing or the device is below API 21.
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

    /**
     * Stops the overlay service, writes the four overlay*Value fields under the keys fvalue,
     * xvalue, yvalue and speedv, then starts the service again. Each apply updates the in-memory
     * preferences at once, so the values are there when the service is restarted. Example: with
     * overlayFValue 3000, the call stores 3000 and the field becomes 2000; the x, y and speed
     * fields keep their values for the next call.
     */
    void applyOverlaySettings(){
        Intent inew=new Intent(this.getApplicationContext(),OverlayShowingService.class);
        this.getApplicationContext().stopService(inew);
        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("fvalue", overlayFValue);
        editor.apply();

        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        editor = prefs.edit();
        editor.putInt("xvalue", overlayXValue);
        editor.apply();

        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        editor = prefs.edit();
        editor.putInt("yvalue", overlayYValue);
        editor.apply();

        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        editor = prefs.edit();
        editor.putInt("speedv", overlaySpeedValue);
        editor.apply();

        Intent i=new Intent(this.getApplicationContext(),OverlayShowingService.class);
        this.startService(i);
        overlayFValue = 2000;
    }

    /**
     * Called from onCreate and again from onResume whenever overlay permission is present, so
     * every listener is attached afresh each time. The first-run flag is written with apply, which
     * updates the in-memory preferences at once. On a first launch the onResume call that follows
     * onCreate therefore already reads true and does not show the dialog a second time.
     */
    void bindMainButtons() {
        LinearLayout mainTable = findViewById(R.id.yesperm);
        mainTable.setVisibility(View.VISIBLE);
        LinearLayout noPerm = findViewById(R.id.noperm);
        noPerm.setVisibility(View.GONE);
        firstRunPrefs = getSharedPreferences(firstRunPrefsName, Context.MODE_PRIVATE);
        // First-run flag: the intro dialog is shown only once
        boolean introShown = firstRunPrefs.getBoolean("fvalue", false);

        adBundle = new Bundle();
        adBundle.putString("npa", "1");

        // The flag is saved before the dialog is shown, so dismissing it without tapping the
        // button still counts as seen.
        if(!introShown) {
            firstRunPrefs = getSharedPreferences(firstRunPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = firstRunPrefs.edit();
            editor.putBoolean("fvalue", true);
            editor.apply();

            AlertDialog.Builder builder;
            // Material alert theme from API 21, Holo dialog theme below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
            }
            builder.setIcon(null);
            builder.setTitle("Time NetSpeed Overlay v0.34G.9");
            builder.setMessage(MainActivity.this.getString(R.string.hometxt2))
                    .setPositiveButton("Got it!", new AgreeDialogListener(this))
            ;
            builder.show();
        }

        Button sn =  findViewById(R.id.sn);
        sn.setOnFocusChangeListener(new HideOverlayFocusListener(this));
        sn.setOnClickListener(new HideOverlayClickListener(this));

        Button help =  findViewById(R.id.help);
        help.setOnFocusChangeListener(new OverscanHelpFocusListener(this));
        help.setOnClickListener(new OverscanHelpClickListener(this));

        Button removeOverscan = findViewById(R.id.removeoverscan);
        removeOverscan.setSelected(true);
        removeOverscan.setOnFocusChangeListener(new RemoveOverscanFocusListener(this));
        removeOverscan.setOnClickListener(new RemoveOverscanClickListener(this));

        Button overscan =  findViewById(R.id.overscan);
        overscan.setSelected(true);
        overscan.setOnFocusChangeListener(new OverscanFocusListener(this));
        overscan.setOnClickListener(new OverscanClickListener(this));

        Button st =  findViewById(R.id.st);
        st.setOnFocusChangeListener(new ShowClockFocusListener(this));
        st.setOnClickListener(new ShowClockClickListener(this));

        Button sb =  findViewById(R.id.sb);
        sb.setOnFocusChangeListener(new ShowBothFocusListener(this));
        sb.setOnClickListener(new ShowBothClickListener(this));

        Button sns =  findViewById(R.id.sns);
        sns.setOnFocusChangeListener(new ShowSpeedFocusListener(this));
        sns.setOnClickListener(new ShowSpeedClickListener(this));

        Button sysinfo =  findViewById(R.id.sysinfo);
        sysinfo.setOnClickListener(new MainOpenNotificationListener(this));

        Button fx =  findViewById(R.id.fx);
        fx.setOnClickListener(new MainOpenFileExplorerListener(this));

        Button wirelessfm =  findViewById(R.id.wfm);
        wirelessfm.setOnClickListener(new MainOpenWirelessExplorerListener(this));

        Button tvtime_open =  findViewById(R.id.tvtime);
        tvtime_open.setOnClickListener(new MainOpenTvTimeListener(this));

        Button kagaz =  findViewById(R.id.takenotes);
        kagaz.setOnClickListener(new MainOpenKagazListener(this));

        Button nst =  findViewById(R.id.nst);
        nst.setOnClickListener(new MainOpenNetSpeedTestListener(this));

        Button devm =  findViewById(R.id.opendevmenu);
        devm.setOnClickListener(new MainOpenDevMenuShortcutListener(this));

        Button qn =  findViewById(R.id.opennotificationcentre);
        qn.setOnClickListener(new MainOpenQuickNotificationListener(this));

        Button ql =  findViewById(R.id.ql);
        ql.setOnClickListener(new MainOpenQuickLaunchListener(this));

        Button myip = findViewById(R.id.myip);
        myip.setOnClickListener(new MainOpenMyIpListener(this));

        Button calc = findViewById(R.id.calc);
        calc.setOnClickListener(new MainOpenCalculatorListener(this));

        Button apm = findViewById(R.id.alm);
        apm.setOnClickListener(new MainOpenAppListManagerListener(this));

        Button bprocess = findViewById(R.id.bapl);
        bprocess.setOnClickListener(new BackgroundProcessClickListener(this));
    }

    /**
     * AppCenter analytics and crash reporting start before the layout is set, so the helpers'
     * trackEvent calls have a running SDK.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCenter.start(getApplication(), "<APP_CENTER_APP_SECRET>",
                Analytics.class, Crashes.class);
        setContentView(R.layout.activity_main);
        Button bubb = findViewById(R.id.bubble);
        bubb.setOnFocusChangeListener(new BubbleElevationFocusListener(this));
        bubb.setOnClickListener(new MainBubbleClickListener(this));
        // The bubble button becomes visible only on Q or later, matching showBubbleNotification;
        // below Q it keeps the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bubb.setVisibility(View.VISIBLE);
        }
        Button ten = findViewById(R.id.radio1);
        ten.setOnFocusChangeListener(new Clock24HourFocusListener(this));
        ten.setOnClickListener(new Clock24HourClickListener(this));

        Button twenty = findViewById(R.id.radio2);
        twenty.setOnFocusChangeListener(new Clock12HourFocusListener(this));
        twenty.setOnClickListener(new Clock12HourClickListener(this));

        bindTestButtons();
        // The tvtb row is shown only on devices reporting the television feature and hidden
        // everywhere else.
        if(this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            // Do Android TV Specific stuff here
            findViewById(R.id.tvtb).setVisibility(View.VISIBLE);
        } else {
            //Set gone
            findViewById(R.id.tvtb).setVisibility(View.GONE);
        }

        // ERROR
        Button error = findViewById(R.id.error);
        error.setOnFocusChangeListener(new MainErrorButtonFocusListener(this));
        error.setOnClickListener(new MainErrorActivityLauncher(this));

        //UIS mode
        Button radio21 = findViewById(R.id.radio21);
        radio21.setOnFocusChangeListener(new UploadOnlyFocusListener(this));
        radio21.setOnClickListener(new UploadOnlyClickListener(this));

        Button radio22 = findViewById(R.id.radio22);
        radio22.setOnFocusChangeListener(new DownloadOnlyFocusListener(this));
        radio22.setOnClickListener(new DownloadOnlyClickListener(this));

        Button radio23 = findViewById(R.id.radio23);
        radio23.setOnFocusChangeListener(new BothSpeedsFocusListener(this));
        radio23.setOnClickListener(new BothSpeedsClickListener(this));

        //Overlay Permission
        Button permbutton = findViewById(R.id.permbutton);
        permbutton.setOnFocusChangeListener(new OverlayPermissionFocusListener(this));
        permbutton.setOnClickListener(new OverlayPermissionClickListener(this));

        //check for overlay permission
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!Settings.canDrawOverlays(this.getApplicationContext()))) {
            //Overlay not allowed.
            LinearLayout mainTable = findViewById(R.id.yesperm);
            // Below API 23 the check is skipped and the else branch runs, because overlay
            // permission is not requested at runtime there.
            mainTable.setVisibility(View.GONE);
            LinearLayout noPerm = findViewById(R.id.noperm);
            noPerm.setVisibility(View.VISIBLE);
        }else {
            bindMainButtons();
        }

        //Preset for notification open
        Button uis = findViewById(R.id.uis);
        // These listeners are overwritten by the MainNotificationOpenResume ones in onResume.
        uis.setSelected(true);
        uis.setOnFocusChangeListener(new MainNotificationOpenFocusListener(this));
        uis.setOnClickListener(new MainNotificationOpenClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The Menu key shows the same help text as the first-run dialog and consumes the event; every
     * other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean response = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
                }
                builder.setIcon(null);
                builder.setTitle("Time NetSpeed Overlay v2.0.34G.9");
                builder.setMessage(MainActivity.this.getString(R.string.hometxt2))
                        .setPositiveButton("Got it!", new MainDismissDialogListener(this))
                ;
                builder.show();
                response = true;
                break;
        }
        // When the menu branch handled the key, the short-circuit skips the superclass handler.
        return response || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs after onCreate and on every return to the screen, including coming back from the
     * overlay-permission settings page, so the panel choice follows the current permission.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //check for overlay permission
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (!Settings.canDrawOverlays(this.getApplicationContext()))) {
            //Overlay not allowed.
            LinearLayout mainTable = findViewById(R.id.yesperm);
            mainTable.setVisibility(View.GONE);
            LinearLayout noPerm = findViewById(R.id.noperm);
            noPerm.setVisibility(View.VISIBLE);
        }else{
            bindMainButtons();
        }
        // Replaces the uis listeners that onCreate attached, so after the first resume the Resume
        // variants are the ones in effect.
        Button b = findViewById(R.id.uis);
        b.setOnFocusChangeListener(new MainNotificationOpenResumeFocusListener(this));
        b.setOnClickListener(new MainNotificationOpenResumeClickListener(this));
    }
}
