package melmerex.apps.timenetspeed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Reads the events that App Center has stored on this test's device. App Center keeps a
 * singleton for the whole test run, so forget() makes the next AppCenter.start store here.
 */
final class Events {

    static void forget() {
        for (Class<?> type : new Class<?>[] {AppCenter.class, Analytics.class, Crashes.class}) {
            ReflectionHelpers.callStaticMethod(type, "unsetInstance");
        }
    }

    /** Waits up to five seconds for App Center's own thread to store the named event. */
    static boolean reported(String name) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("com.microsoft.appcenter.persistence");
        for (int tries = 0; tries < 50; tries++) {
            if (file.exists()) {
                try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor logs = db.rawQuery("SELECT log FROM logs WHERE log LIKE ?",
                             new String[] {"%\"name\":\"" + name + "\"%"})) {
                    if (logs.getCount() > 0) {
                        return true;
                    }
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
