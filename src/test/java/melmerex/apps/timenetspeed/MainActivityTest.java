package melmerex.apps.timenetspeed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void chosenSettingsAreStoredAndTheOverlayRestarts() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.test2);
        click(activity, R.id.radio1);
        click(activity, R.id.overscan);
        click(activity, R.id.sns);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(4012, prefs.getInt("fvalue", -1));
        assertEquals(27, prefs.getInt("xvalue", -1));
        assertEquals(48, prefs.getInt("yvalue", -1));
        assertEquals(0, prefs.getInt("speedv", -1));
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(OverlayShowingService.class.getName(), started.getComponent().getClassName());
    }
}
