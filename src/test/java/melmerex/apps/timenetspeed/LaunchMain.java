package melmerex.apps.timenetspeed;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/**
 * The start: launches MainActivity as a launcher would, first without the overlay permission,
 * then with it granted and the screen resumed, and prints the panel shown and each visible
 * button. Run with mvn -B test -Dtest=LaunchMain (the default test patterns skip it).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain {

    @Test
    public void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, launcher).setup();
        print("Without the overlay permission", controller.get());
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        print("With the overlay permission", controller.get());
    }

    private static void print(String title, MainActivity activity) {
        boolean yes = activity.findViewById(R.id.yesperm).isShown();
        System.out.println("== " + title + ": panel " + (yes ? "yesperm" : "noperm"));
        for (Button button : MainActivityTest.buttons(activity.getWindow().getDecorView())) {
            if (button.isShown()) {
                System.out.println("  [" + button.getText() + "]");
            }
        }
    }
}
