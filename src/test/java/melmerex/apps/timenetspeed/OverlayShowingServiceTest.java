/*
 * Robolectric tests for the overlay service and the number formatters that several screens share.
 * start commits the four preference ints the service reads and then creates and starts it. The
 * tests then advance the main looper by one second and check the text that ShadowTrafficStats byte
 * counts produce. windows() reads every view added through the application's window manager, so
 * windows added by earlier services in the same test stay in the count.
 */
package melmerex.apps.timenetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OverlayShowingServiceTest {

    /**
     * commit writes synchronously, so the values are in place before create and startCommand read
     * them; x 20 and y 0 are the offsets without overscan.
     */
    static OverlayShowingService start(int fvalue, int speedv) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("fvalue", fvalue).putInt("xvalue", 20).putInt("yvalue", 0).putInt("speedv", speedv).commit();
        return Robolectric.buildService(OverlayShowingService.class).create().startCommand(0, 1).get();
    }

    static List<View> windows() {
        Object windowManager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /**
     * Dividing the pixel size by the pixels in one sp gives the size in sp, so the checks hold at
     * any screen density.
     */
    static float textSp(TextView view) {
        return view.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                view.getResources().getDisplayMetrics());
    }

    @Test
    public void bothWindowsShowSpeedAndTimeEachSecondAndMemoryEventsAreReported() throws Exception {
        Events.forget();
        ShadowTrafficStats.setTotalRxBytes(5000);
        ShadowTrafficStats.setTotalTxBytes(5000);
        // With fvalue 3010 both windows show, the speed text is 15 sp, and the clock uses
        // two-digit hours.
        OverlayShowingService service = start(3010, 0);
        assertEquals(2, windows().size());
        ShadowTrafficStats.setTotalRxBytes(5000 + 2048);
        // 2048 bytes received in one second is 16384 bits, which is 16 kbps in steps of 1024; the
        // upload side is left out of this text, which begins with a space.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(" ↓ 16 kbps", service.speedView.getText().toString());
        assertTrue(service.clockView.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(15f, textSp(service.speedView), 0.01f);
        // 3 * 1024 * 1024 / 8 = 393216 bytes in one second is 3 * 1024 * 1024 bits, shown as 3
        // Mbps, while the download side shows 0.
        ShadowTrafficStats.setTotalTxBytes(5000 + 3 * 1024 * 1024 / 8);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("↑ 3 Mbps ↓ 0", service.speedView.getText().toString());

        // Both memory callbacks must leave a named event that Events.reported can find.
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        service.onLowMemory();
        assertTrue(Events.reported("TrimMemory"));
        assertTrue(Events.reported("LowMemory"));
    }

    @Test
    public void fvalueDigitsChooseTheWindowsTheTextSizeAndTheClock() {
        // 6021 gives only the clock window, in 12-hour form with am or pm, at 30 sp.
        OverlayShowingService clockOnly = start(6021, 0);
        assertNull(clockOnly.speedView);
        assertEquals(1, windows().size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(clockOnly.clockView.getText().toString().matches("\\d{1,2}:\\d\\d [ap]m"));
        assertEquals(30f, textSp(clockOnly.clockView), 0.01f);

        OverlayShowingService speedOnly = start(4012, 0);
        assertNull(speedOnly.clockView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(20f, textSp(speedOnly.speedView), 0.01f);
        // Two windows here, because the clock-only window from the first service is still attached
        // next to this service's speed window.
        assertEquals(2, windows().size());
    }

    @Test
    public void speedvPicksUploadOrDownload() {
        OverlayShowingService uploadOnly = start(2002, 1);
        OverlayShowingService downloadOnly = start(2002, 2);
        ShadowTrafficStats.setTotalTxBytes(128);
        ShadowTrafficStats.setTotalRxBytes(256);
        // Within the second, 128 bytes sent is 1024 bits (1 kbps) and 256 bytes received is 2
        // kbps; speedv 1 shows upload only and speedv 2 shows download only.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("↑ 1 kbps", uploadOnly.speedView.getText().toString());
        assertEquals(" ↓ 2 kbps", downloadOnly.speedView.getText().toString());
    }

    @Test
    public void lastDigitThreeRemovesBothWindowsAndStopsTheService() {
        // Both values end in 3; the loop's second pass finds exactly 2 windows, which shows that
        // the first pass removed all of its own.
        for (int hide : new int[] {3003, 23}) {
            OverlayShowingService service = start(3000, 0);
            assertEquals(2, windows().size());
            PreferenceManager.getDefaultSharedPreferences(service).edit().putInt("fvalue", hide).commit();
            // A second start command with a null intent makes the service read fvalue again,
            // remove both windows and stop itself.
            service.onStartCommand(null, 0, 2);
            assertEquals(0, windows().size());
            assertEquals(OverlayShowingService.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        }
    }

    @Test
    public void draggingAWindowMovesItWithTheFinger() {
        OverlayShowingService service = start(3000, 0);
        for (TextView window : new TextView[] {service.speedView, service.clockView}) {
            WindowManager.LayoutParams before = (WindowManager.LayoutParams) window.getLayoutParams();
            int x = before.x, y = before.y;
            long now = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            // The finger moves from (100, 100) to (150, 130), so the window must move by 50 and 30
            // from where it started.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 130, 0));
            // Read from the view root's applied window attributes, which show the position the
            // window was moved to.
            WindowManager.LayoutParams shown = ReflectionHelpers.getField(window.getViewRootImpl(), "mWindowAttributes");
            assertEquals(x + 50, shown.x);
            assertEquals(y + 30, shown.y);
        }
    }

    @Test
    public void speedsAndByteCountsGetUnitsInStepsOf1024() {
        // Each row gives an input, the expected speed text and the expected byte text: values up
        // to 0 print "0", 1023 keeps grouped digits, 1536 / 1024 = 1.5 steps up to the k unit, and
        // 1048576 = 1024 * 1024 reaches M.
        Object[][] cases = {{-1L, "0", "0"}, {0L, "0", "0"}, {1023L, "1,023 bps", "1,023 B"},
                {1536L, "1.5 kbps", "1.5 kB"}, {1048576L, "1 Mbps", "1 MB"}};
        for (Object[] c : cases) {
            long value = (Long) c[0];
            // Instances are built with new and no lifecycle, so these formatters are called with
            // no context attached.
            assertEquals(c[1], new OverlayShowingService().formatSpeed(value));
            assertEquals(c[1], new ErrorActivity().formatBitRate(value));
            assertEquals(c[1], new BubbleActivity().formatBitRate(value));
            assertEquals(c[2], new BubbleActivity().formatBytes(value));
            assertEquals(c[2], new NotificationOpen().formatBytes(value));
        }
    }
}
