/*
 * Tests the app-opening buttons and the fallback chain behind them on MainActivity, ErrorActivity
 * and NotificationOpen, using Robolectric's package manager to decide which apps and store screens
 * resolve. install registers a fake app under a chosen launcher category, and each fallback target
 * is registered only for as long as its step runs. The second test turns on activity checking, so
 * an intent that does not resolve leaves nothing recorded instead of being recorded as started.
 */
package melmerex.apps.timenetspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class OpenAppTest {

    /**
     * A flattened "package/class" component, turned back into a ComponentName with
     * unflattenFromString.
     */
    static final String STORE = "com.amazon.venezia/com.amazon.venezia.details.AppDetailsActivity";

    static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /**
     * Registers an activity named packageName + ".Main" with a MAIN filter in the given category,
     * so that the package resolves as a launcher app of that kind.
     */
    static ComponentName install(String packageName, String category) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages().addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(category);
        packages().addIntentFilterForActivity(main, filter);
        return main;
    }

    @Test
    public void eachAppButtonOpensItsAppOnEveryScreen() {
        // Activity checking is off in this test, so the store intent is recorded as started even
        // though no store app is installed; every common button on all three screens therefore
        // ends at STORE.
        Activity main = MainActivityTest.permitted();
        Activity error = Robolectric.setupActivity(ErrorActivity.class);
        Activity quick = Robolectric.setupActivity(NotificationOpen.class);
        int[] common = {R.id.tvtime, R.id.takenotes, R.id.nst, R.id.opendevmenu, R.id.opennotificationcentre,
                R.id.ql, R.id.myip, R.id.calc, R.id.alm, R.id.bapl};
        int opened = 0;
        for (Activity activity : new Activity[] {main, error, quick}) {
            for (int id : common) {
                MainActivityTest.click(activity, id);
                assertEquals(ComponentName.unflattenFromString(STORE),
                        shadowOf(activity).getNextStartedActivity().getComponent());
                opened++;
            }
        }
        // fx and wfm exist only on MainActivity; the started intent carries the target package in
        // a "packageName" extra, checked here only for containing "explorer".
        for (int id : new int[] {R.id.fx, R.id.wfm}) {
            MainActivityTest.click(main, id);
            assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("packageName").contains("explorer"));
        }
        // 10 common buttons times 3 screens gives 30.
        assertEquals(30, opened);
    }

    @Test
    public void launchThenStoreThenLeanbackThenMarketLinkThenNothing() throws Exception {
        // Cleared first so that the final Events.reported check depends only on what happens in
        // this test.
        Events.forget();
        MainActivity main = MainActivityTest.permitted();
        ErrorActivity error = Robolectric.setupActivity(ErrorActivity.class);
        NotificationOpen quick = Robolectric.setupActivity(NotificationOpen.class);
        // Turned on after the screens are set up, so from here on an intent that resolves nothing
        // is not recorded; x.none with no fallback registered leaves no started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName phoneApp = install("x.phone", Intent.CATEGORY_LAUNCHER);
        ComponentName tvApp = install("x.tv", Intent.CATEGORY_LEANBACK_LAUNCHER);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x.none"));

        Activity[] screens = {main, error, quick};
        List<Consumer<String>> opens = Arrays.asList(
                main::launchOrInstallApp, error::openApp, quick::launchOrInstallApp);
        for (int i = 0; i < screens.length; i++) {
            Activity screen = screens[i];
            Consumer<String> open = opens.get(i);
            open.accept("x.none");
            assertNull(shadowOf(screen).getNextStartedActivity());

            open.accept("x.phone");
            assertEquals(phoneApp, shadowOf(screen).getNextStartedActivity().getComponent());
            // x.tv has only a LEANBACK_LAUNCHER filter, yet it still opens, through the leanback
            // path.
            open.accept("x.tv");
            assertEquals(tvApp, shadowOf(screen).getNextStartedActivity().getComponent());

            ResolveInfo marketApp = new ResolveInfo();
            marketApp.activityInfo = packages().addActivityIfNotPresent(new ComponentName("x.market", "x.market.Details"));
            packages().addResolveInfoForIntent(market, marketApp);
            open.accept("x.none");
            assertEquals(market.getData(), shadowOf(screen).getNextStartedActivity().getData());
            packages().removeResolveInfosForIntent(market, "x.market");

            // The store intent must match on component, package and an application:x.none data
            // URI; filterEquals ignores extras, so the packageName extra is checked separately.
            Intent details = new Intent().setComponent(ComponentName.unflattenFromString(STORE))
                    .setPackage("com.amazon.venezia").setData(Uri.fromParts("application", "x.none", null));
            ResolveInfo storeApp = new ResolveInfo();
            storeApp.activityInfo = packages().addActivityIfNotPresent(details.getComponent());
            packages().addResolveInfoForIntent(details, storeApp);
            open.accept("x.none");
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertTrue(details.filterEquals(started));
            assertEquals("x.none", started.getStringExtra("packageName"));
            packages().removeResolveInfosForIntent(details, "com.amazon.venezia");
        }
        // At least one of the fall-throughs above must have reported a "NoActFound" event.
        assertTrue(Events.reported("NoActFound"));
    }
}
