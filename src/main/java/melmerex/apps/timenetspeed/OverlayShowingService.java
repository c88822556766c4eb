/*
 * An Android service that floats up to two draggable, transparent text windows over other apps: a
 * network speed readout and a clock. onCreate seeds the bit counters and starts an
 * OverlayRefreshRunnable that redraws both every second. Each onStartCommand rereads the default
 * shared preferences and adds or removes views to match the mode digit, or tears everything down
 * and stops. The runnable and the drag listeners use the package-private fields directly, so
 * windowManager, the layout params and the views must be set together.
 */
package melmerex.apps.timenetspeed;

import android.app.Service;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.text.DecimalFormat;

public class OverlayShowingService extends Service {


    /**
     * Set by initWindowManager during onStartCommand and cleared on teardown; the drag listeners
     * and every view removal use it, so it must be non-null while any view exists.
     */
    WindowManager windowManager;
    /**
     * Null whenever the speed window is not shown; the refresh runnable and the teardown code
     * check it before use.
     */
    TextView speedView;
    TextView clockView;
    Handler handler;

    /**
     * Holds the stored fvalue after onStartCommand cuts it below 1000: the ones digit picks which
     * views show, and the tens decide 12- or 24-hour time in the runnable.
     */
    int displayMode;
    int offsetX;
    int offsetY;
    /**
     * The thousands digit of fvalue minus 2, raised to at least 1; 4020 gives 2.
     */
    int textSizeScale;
    /**
     * Read from "speedv": 1 hides the download figure and 2 hides the upload figure in the refresh
     * runnable, while 0 shows both.
     */
    int speedMode;
    String timeText;
    /**
     * One-element arrays let the refresh runnable replace the previous bit totals in place. Both
     * start at the totals of the moment the service is created.
     */
    long[] lastTxBits = new long[1];
    long[] lastRxBits = new long[1];
    /**
     * FLAG_NOT_FOCUSABLE keeps key input going to the windows behind both overlays.
     */
    int layoutFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    /**
     * Built fresh by createSpeedLayoutParams; SpeedViewDragListener changes its x and y in place
     * and pushes it back to the window manager.
     */
    WindowManager.LayoutParams speedLayoutParams;
    WindowManager.LayoutParams clockLayoutParams;

    /**
     * Picks the unit by the base-1024 logarithm: for 1,500,000, log10 6.18 / 3.01 gives 2, and
     * 1,500,000 / 1,048,576 = 1.43 formats as "1.4 Mbps". Zero or negative input returns "0"
     * before the logarithm, which is undefined there.
     */
    String formatSpeed(long speedBps) {
        if (speedBps <= 0) {
            return "0";
        }

        final String[] units = new String[]{"bps", "kbps", "Mbps", "Gbps", "Tbps"};
        int digitGroups = (int) (Math.log10(speedBps) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(speedBps / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    /**
     * Requires windowManager to be set; with START|TOP gravity, offsetX and offsetY are measured
     * from the top-left corner.
     */
    void addSpeedView() {
        speedView = new TextView(getApplicationContext());

        speedView.setBackgroundColor(Color.TRANSPARENT);
        speedView.setTextColor(Color.WHITE);


        // Must run before the next lines, since it replaces speedLayoutParams with a new object.
        createSpeedLayoutParams();

        speedLayoutParams.gravity = Gravity.START | Gravity.TOP;
        speedLayoutParams.x = offsetX;
        speedLayoutParams.y = offsetY;


        windowManager.addView(speedView, speedLayoutParams);

        speedView.setOnTouchListener(new SpeedViewDragListener(this));
    }

    void addClockView() {
        clockView = new TextView(getApplicationContext());
        clockView.setBackgroundColor(Color.TRANSPARENT);
        clockView.setTextColor(Color.WHITE);

        createClockLayoutParams();
        clockLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // Places the clock from the right edge: a 1920-pixel-wide display with offsetX 20 gives x
        // = 1920 - 60 = 1860.
        clockLayoutParams.x = getApplicationContext().getResources().getDisplayMetrics().widthPixels - offsetX * 3;
        clockLayoutParams.y = offsetY;

        // Add the view to the window
        windowManager.addView(clockView, clockLayoutParams);
        // Set an OnTouchListener to make the overlay draggable
        clockView.setOnTouchListener(new ClockViewDragListener(this));

    }

    /**
     * Picks the window type by API level: TYPE_APPLICATION_OVERLAY from Android O on, TYPE_TOAST
     * up to N, and TYPE_SYSTEM_OVERLAY for the single level between them.
     */
    void createSpeedLayoutParams() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            speedLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    layoutFlags,
                    PixelFormat.TRANSPARENT
            );
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            speedLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_TOAST,
                    layoutFlags,
                    PixelFormat.TRANSPARENT
            );
        } else {
            speedLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    layoutFlags,
                    PixelFormat.TRANSPARENT
            );
        }
    }
    void createClockLayoutParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            clockLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    layoutFlags,
                    PixelFormat.TRANSPARENT
            );
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            clockLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_TOAST,
                    layoutFlags,
                    PixelFormat.TRANSPARENT
            );
        } else {
            clockLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    layoutFlags,
                    PixelFormat.TRANSPARENT
            );
        }
    }

    void initWindowManager () {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind (Intent intent){
        return null;
    }

    @Override
    public void onCreate () {
        super.onCreate();
        // new Handler() binds to the looper of the thread running onCreate, the main thread, so
        // the runnable's view updates happen there.
        handler = new Handler();
        // Seeding the totals here makes the first speed shown cover about one second instead of
        // all traffic since boot.
        lastTxBits[0] = TrafficStats.getTotalTxBytes() * 8;
        lastRxBits[0] = TrafficStats.getTotalRxBytes() * 8;
        handler.postDelayed(new OverlayRefreshRunnable(this), 1000);
    }

    @Override
    public void onDestroy () {
        // Clearing the handler stops the runnable, which would otherwise keep reposting itself
        // every second.
        super.onDestroy();
        if (speedView != null) {
            windowManager.removeView(speedView);
            speedView = null;
        }
        if (clockView != null) {
            windowManager.removeView(clockView);
            clockView = null;
        }
        windowManager = null;

        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onLowMemory () {
        Analytics.trackEvent("LowMemory");
        super.onLowMemory();
    }

    @Override
    public int onStartCommand (Intent intent,int flags, int startId){
        // Runs on every start command, not only the first.
        AppCenter.start(getApplication(), "<app-center-app-secret>", Analytics.class, Crashes.class);
        Analytics.trackEvent("OverlayShowing_Started");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        displayMode = sharedPreferences.getInt("fvalue", 1020);
        offsetX = sharedPreferences.getInt("xvalue", 20);
        offsetY = sharedPreferences.getInt("yvalue", 20);
        speedMode = sharedPreferences.getInt("speedv", 0);
        // With the default 1020: 1020 / 1000 = 1, minus 2 is -1, raised to 1. After the cut below,
        // 1020 becomes 20: ones digit 0, so both views and a 12-hour clock.
        textSizeScale = displayMode / 1000;
        textSizeScale -= 2;
        textSizeScale = Math.max(textSizeScale, 1);
        // Last digit: 0 shows both views, 1 the clock only, 2 the speed only, and 3 removes
        // everything and stops. Dropping the thousands keeps those digits, also for the plain
        // 23 that NotificationOpen's stop button stores.
        displayMode %= 1000;
        // In mode 3 both views are removed before windowManager is cleared, because removeView
        // needs it; the later mode checks cannot match digit 3, so nothing is re-added.
        if (displayMode % 10 == 3) {
            if (clockView != null) {
                windowManager.removeView(clockView);
                clockView = null;
            }
            if (speedView != null) {
                windowManager.removeView(speedView);
                speedView = null;
            }
            windowManager = null;
            handler.removeCallbacksAndMessages(null);
            final Intent overlayIntent = new Intent(getApplicationContext(), OverlayShowingService.class);
            // The stop request goes through the application context, so this class's own
            // stopService override is not the one called.
            this.getApplicationContext().stopService(overlayIntent);
        } else {
            if (windowManager == null) {
                initWindowManager();
            }
        }
// Hide the clock in mode 2
        if (displayMode % 10 == 2) {
            if (clockView != null) {
                windowManager.removeView(clockView);
                clockView = null;
            }
        }
// Hide the speed in mode 1
        if (displayMode % 10 == 1) {
            if (speedView != null) {
                windowManager.removeView(speedView);
                speedView = null;
            }
        }
// Show whichever views the mode needs
        if ((displayMode % 10 == 0 || displayMode % 10 == 2) && speedView == null) {
            addSpeedView();
        }

        if ((displayMode % 10 == 0 || displayMode % 10 == 1) && clockView == null) {
            addClockView();
        }

        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // parameter is never read here.
        return START_STICKY;

    }

    @Override
    public void onTrimMemory(int level) {
        // Only the complete, running-low and running-critical levels log an analytics event; all
        // other levels take no action.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Analytics.trackEvent("TrimMemory");
                break;

            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                break;

            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            default:
                break;
        }
        super.onTrimMemory(level);
    }

    @Override
    public boolean stopService (Intent name) {
        if (clockView != null) {
            windowManager.removeView(clockView);
            clockView = null;
        }
        if (speedView != null) {
            windowManager.removeView(speedView);
            speedView = null;
        }
        windowManager = null;
        handler.removeCallbacksAndMessages(null);
        Analytics.trackEvent("OverlayShowing_Stopped");
        return super.stopService(name);
    }
}
