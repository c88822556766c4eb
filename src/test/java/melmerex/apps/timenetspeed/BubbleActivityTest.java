/*
 * Drives BubbleActivity's once-a-second refresh with faked traffic counters and checks its speed,
 * clock and info views. It then shows that pausing stops updates and resuming picks up the bytes
 * moved meanwhile.
 */
package melmerex.apps.timenetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BubbleActivityTest {

    @Test
    public void bubbleShowsSpeedTimeAndInfoEachSecondWhileShown() {
        // Both counters are set before setup, so the first speed is measured as the change from
        // these 1024-byte baselines.
        ShadowTrafficStats.setTotalRxBytes(1024);
        ShadowTrafficStats.setTotalTxBytes(1024);
        ActivityController<BubbleActivity> controller = Robolectric.buildActivity(BubbleActivity.class).setup();
        BubbleActivity bubble = controller.get();
        // 2048 bytes in one second gives 2048 × 8 / 1024 = 16 kbps. Session usage shows the raw
        // totals, 1 kB up and 3 kB down.
        ShadowTrafficStats.setTotalRxBytes(1024 + 2048);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(" ↓ 16 kbps\n\n", ErrorActivityTest.text(bubble, R.id.tv1));
        assertTrue(ErrorActivityTest.text(bubble, R.id.tv2).matches("\\d{1,2}:\\d\\d [ap]m\n\n"));
        String info = ErrorActivityTest.text(bubble, R.id.info);
        assertTrue(info, info.matches("(?s)\nFree Memory:\n\\d+MB\n\nUpTime: \\d\\d:\\d\\d:\\d\\d\n\n"
                + "Session Data Usage:\n↑1 kB\n↓3 kB"));
        // 128 bytes up gives 1 kbps, and the unchanged download counter shows as a bare 0.
        ShadowTrafficStats.setTotalTxBytes(1024 + 128);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("↑ 1 kbps ↓ 0\n\n", ErrorActivityTest.text(bubble, R.id.tv1));

        // While paused, the two idle seconds must not refresh, so info keeps the old 3 kB down.
        controller.pause();
        ShadowTrafficStats.setTotalRxBytes(3072 + 2048);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(ErrorActivityTest.text(bubble, R.id.info).endsWith("↓3 kB"));
        controller.resume();
        // One tick after resume sees the 2048 bytes added during the pause as 16 kbps and a 5 kB
        // total.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ErrorActivityTest.text(bubble, R.id.tv1).endsWith(" ↓ 16 kbps\n\n"));
        assertTrue(ErrorActivityTest.text(bubble, R.id.info).endsWith("↓5 kB"));
    }
}
