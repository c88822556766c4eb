/*
 * Robolectric tests that drive MainActivity and ErrorActivity by clicking views in their layouts
 * and then check what the click caused: the panel that shows, started activities and services,
 * dialogs, stored preferences and posted notifications. The static helpers click, startedClass,
 * permitted and buttons are shared with the other test classes in the package. startedClass reads
 * queued intents, so each call consumes one started activity. Tests that need the
 * granted-permission layout must build the activity through permitted(), because the overlay
 * permission is set before setup.
 */
package melmerex.apps.timenetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * findViewById returns null for an id that is absent from the shown layout, so a missing view
     * fails the test with a NullPointerException rather than an assertion.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls in a row read two
     * different starts; if nothing was started, the chain throws a NullPointerException.
     */
    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static MainActivity permitted() {
        // The permission has to be set before setupActivity, because the activity decides which
        // panel to show while it is being set up.
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void withoutPermissionThePanelAsksForIt() {
        // No overlay permission is set here, so the activity shows the noperm panel; the button
        // then asks the system settings screen for this package's overlay permission.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noperm).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.yesperm).getVisibility());
        click(activity, R.id.permbutton);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:melmerex.apps.timenetspeed", settings.getDataString());
    }

    @Test
    public void withNoOverlaySettingsScreenATvOpensItsAppsScreenAndAPhoneTheErrorScreen() {
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded, so the overlay settings intent fails and the fallback paths run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity phone = Robolectric.setupActivity(MainActivity.class);
        // On a phone the failure leads to ErrorActivity, and MainActivity finishes itself.
        click(phone, R.id.permbutton);
        assertEquals(ErrorActivity.class.getName(), startedClass(phone));
        assertTrue(phone.isFinishing());

        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Declaring a TV and registering the TV settings apps screen makes the same failure open
        // that screen instead, with a toast naming the setting, and the activity stays open.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_TELEVISION, true);
        shadowOf(packageManager).addActivityIfNotPresent(new ComponentName("com.android.tv.settings",
                "com.android.tv.settings.device.apps.AppsActivity"));
        MainActivity tv = Robolectric.setupActivity(MainActivity.class);
        click(tv, R.id.permbutton);
        assertEquals("com.android.tv.settings.device.apps.AppsActivity", startedClass(tv));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Display over other apps"));
        assertFalse(tv.isFinishing());
    }

    @Test
    public void introShowsOnFirstRunOnlyAndAgainOnMenu() {
        MainActivity first = permitted();
        assertEquals(View.VISIBLE, first.findViewById(R.id.yesperm).getVisibility());
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(first.getString(R.string.hometxt2), shadowOf(intro).getMessage().toString());
        Button gotIt = intro.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Got it!", gotIt.getText().toString());
        // The positive button dismisses the intro, and idling the main looper lets the dismissal
        // run before isShowing is checked.
        gotIt.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(intro.isShowing());

        // reset clears the last dialog that was recorded, so the null check below proves that the
        // second activity shows no intro of its own.
        ShadowAlertDialog.reset();
        MainActivity later = Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The menu key is handled (it returns true) and shows the same intro text again.
        assertTrue(later.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertEquals(later.getString(R.string.hometxt2),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void chosenSettingsAreStoredAndTheOverlayRestarts() {
        MainActivity activity = permitted();
        // These four choices are stored as the four ints below; OverlayShowingServiceTest reads
        // the same keys, and there an fvalue of 4012 gives a speed-only window with 20 sp text.
        click(activity, R.id.test2);
        click(activity, R.id.radio1);
        click(activity, R.id.overscan);
        click(activity, R.id.sns);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(4012, prefs.getInt("fvalue", -1));
        assertEquals(27, prefs.getInt("xvalue", -1));
        assertEquals(48, prefs.getInt("yvalue", -1));
        assertEquals(0, prefs.getInt("speedv", -1));
        // Applying the choices starts OverlayShowingService, so the overlay picks up the new
        // values.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(OverlayShowingService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachApplyStartsAgainFromTheDefaultValue() {
        MainActivity activity = permitted();
        // Each row is one round of clicks; the third row clicks no text-size button, yet it stores
        // 2003 instead of keeping the 3 left from the second round, which shows that each apply
        // begins from defaults.
        int[][] choices = {
                {R.id.test4, R.id.radio2, R.id.radio21, R.id.removeoverscan, R.id.st},
                {R.id.test1, R.id.radio22, R.id.sb},
                {R.id.radio23, R.id.sn}};
        // Expected fvalue, xvalue, yvalue and speedv for each round: st, sb and sn store speedv 1,
        // 2 and 0, and removeoverscan brings the offsets back to 20 and 0.
        int[][] stored = {{6021, 20, 0, 1}, {3000, 20, 0, 2}, {2003, 20, 0, 0}};
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        for (int i = 0; i < choices.length; i++) {
            for (int id : choices[i]) {
                click(activity, id);
            }
            assertEquals(stored[i][0], prefs.getInt("fvalue", -1));
            assertEquals(stored[i][1], prefs.getInt("xvalue", -1));
            assertEquals(stored[i][2], prefs.getInt("yvalue", -1));
            assertEquals(stored[i][3], prefs.getInt("speedv", -1));
            // Each round also stops the running overlay service before restarting it, so a
            // stopped-service intent is queued every time.
            assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        }
    }

    @Test
    public void helpExplainsOverscan() {
        MainActivity activity = permitted();
        click(activity, R.id.help);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("What is overscan?", shadowOf(help).getTitle().toString());
        assertEquals(activity.getString(R.string.help), shadowOf(help).getMessage().toString());
    }

    @Test
    public void bubbleButtonPostsTheBubbleAndClosesTheScreen() {
        // Both screens carry the same bubble button and must behave the same way.
        Activity main = permitted();
        Activity error = Robolectric.setupActivity(ErrorActivity.class);
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Activity activity : new Activity[] {main, error}) {
            assertEquals(View.VISIBLE, activity.findViewById(R.id.bubble).getVisibility());
            click(activity, R.id.bubble);
            // The bubble is posted with notification id 1 on channel "1", and its bubble
            // PendingIntent wraps an intent for BubbleActivity.
            Notification bubble = shadowOf(manager).getNotification(1);
            assertEquals("1", bubble.getChannelId());
            assertEquals(BubbleActivity.class.getName(), shadowOf(bubble.getBubbleMetadata().getIntent())
                    .getSavedIntent().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // Cancelling here means the second screen's check reads its own notification, not the
            // one posted by the first screen.
            manager.cancelAll();
        }
    }

    @Test
    public void quickPanelAndTroubleshootingButtonsOpenTheirScreens() {
        MainActivity main = permitted();
        // uis and sysinfo both open NotificationOpen; each startedClass call consumes its own
        // start, so the two checks do not see each other's intent.
        click(main, R.id.uis);
        assertEquals(NotificationOpen.class.getName(), startedClass(main));
        click(main, R.id.sysinfo);
        assertEquals(NotificationOpen.class.getName(), startedClass(main));
        click(main, R.id.error);
        assertEquals(ErrorActivity.class.getName(), startedClass(main));
        ErrorActivity error = Robolectric.setupActivity(ErrorActivity.class);
        click(error, R.id.uis);
        assertEquals(NotificationOpen.class.getName(), startedClass(error));
    }

    @Test
    public void focusedButtonsRiseAndDropBack() {
        // Counts the buttons that have a focus listener on both screens together; buttons without
        // one are skipped, and the total of 24 catches a listener that is missing or added.
        int listeners = 0;
        for (Activity activity : new Activity[] {permitted(), Robolectric.setupActivity(ErrorActivity.class)}) {
            for (Button button : buttons(activity.getWindow().getDecorView())) {
                View.OnFocusChangeListener listener = button.getOnFocusChangeListener();
                if (listener != null) {
                    listeners++;
                    listener.onFocusChange(button, true);
                    // Focus lifts the button to a translationZ of 99, and losing focus sets it to
                    // 10, not 0.
                    assertEquals(99f, button.getTranslationZ(), 0f);
                    listener.onFocusChange(button, false);
                    assertEquals(10f, button.getTranslationZ(), 0f);
                }
            }
        }
        assertEquals(24, listeners);
    }

    /**
     * Collects Buttons depth-first in child order; a Button is added without its children being
     * searched, and any other non-group view adds nothing.
     */
    static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
