/*
 * Starts ErrorActivity from the application context on each click, then records an App Center
 * Analytics event under the same name the overlay-permission path logs.
 */
package melmerex.apps.timenetspeed;

import android.content.Intent;
import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;

class MainErrorActivityLauncher implements View.OnClickListener {
    private final MainActivity mainActivity;
    MainErrorActivityLauncher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
    @Override public void onClick(View v) {
        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), ErrorActivity.class));
        Analytics.trackEvent("Open_OP");
    }
}
