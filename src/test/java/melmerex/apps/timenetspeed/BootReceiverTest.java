/*
 * Robolectric test of the boot path. It delivers a boot-completed broadcast to each receiver
 * registered for it. Without the overlay permission only a toast must appear; with it, a counter
 * in the "NTO" preferences rises, and Onboot starts the overlay service and finishes.
 */
package melmerex.apps.timenetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    /**
     * Calls onReceive directly on each receiver the shadow application lists for the boot action,
     * so no real broadcast queue is involved.
     */
    static void boot(Application app) {
        for (android.content.BroadcastReceiver receiver
                : shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED))) {
            receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        }
    }

    @Test
    public void bootCountsAndStartsTheOverlayWithThePermissionElseOnlyToasts() {
        Application app = RuntimeEnvironment.getApplication();
        boot(app);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("grant overlay permission"));
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowSettings.setCanDrawOverlays(true);
        boot(app);
        boot(app);
        // Two boots with the permission give 2, so the boot without it did not add to the counter.
        assertEquals(2, app.getSharedPreferences("NTO", Context.MODE_PRIVATE).getInt("nvalue", 0));
        Intent onboot = shadowOf(app).getNextStartedActivity();
        assertEquals(Onboot.class.getName(), onboot.getComponent().getClassName());
        // Setting up Onboot from the recorded intent runs its creation, which must start
        // OverlayShowingService and then finish.
        Onboot activity = Robolectric.buildActivity(Onboot.class, onboot).setup().get();
        assertEquals(OverlayShowingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
