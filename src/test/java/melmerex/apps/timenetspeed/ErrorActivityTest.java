/*
 * Robolectric tests of ErrorActivity. Speed and clock text refresh each second from faked traffic
 * counters, the two help buttons open a page or fall back to a toast, and back finishes the
 * activity. On a television the row of help buttons is hidden.
 */
package melmerex.apps.timenetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    /**
     * Shared with other tests; it assumes the id names a TextView and fails with a cast error
     * otherwise.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void troubleshootingShowsSpeedAndTimeOpensHelpPagesAndBackClosesTheTask() {
        ShadowTrafficStats.setTotalRxBytes(5000);
        ShadowTrafficStats.setTotalTxBytes(5000);
        ErrorActivity activity = Robolectric.setupActivity(ErrorActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.netbuttons).getVisibility());
        ShadowTrafficStats.setTotalRxBytes(5000 + 2048);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 2048 bytes in one second give 16 kbps; unlike the bubble, these views carry no trailing
        // blank lines.
        assertEquals(" ↓ 16 kbps", text(activity, R.id.tv1));
        assertTrue(text(activity, R.id.tv2).matches("\\d{1,2}:\\d\\d [ap]m"));
        ShadowTrafficStats.setTotalTxBytes(5000 + 128);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("↑ 1 kbps ↓ 0", text(activity, R.id.tv1));

        MainActivityTest.click(activity, R.id.diyfix);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://apps.example/overlay-permission-help/", page.getDataString());
        // From here on the shadow refuses activities nothing resolves, so the help click hits
        // ActivityNotFoundException and the activity falls back to a toast naming the address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivityTest.click(activity, R.id.help);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("https://apps.example/help/"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onATvTheHelpPageButtonsAreHidden() {
        // The television feature is declared before setup so ErrorActivity sees it while building
        // its views.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEVISION, true);
        ErrorActivity activity = Robolectric.setupActivity(ErrorActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.netbuttons).getVisibility());
    }
}
