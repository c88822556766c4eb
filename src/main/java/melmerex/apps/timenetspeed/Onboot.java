/*
 * Starts the overlay service through the application context and finishes at once, so this
 * activity never shows a screen of its own.
 */
package melmerex.apps.timenetspeed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Onboot extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent i=new Intent(this.getApplicationContext(),OverlayShowingService.class);
        this.getApplicationContext().startService(i);

        finish();
    }
}
