/*
 * On click, opens the overlay permission help page with an ACTION_VIEW intent, falling back to a
 * short toast naming the page.
 */
package melmerex.apps.timenetspeed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ErrorOverlayHelpClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorOverlayHelpClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/overlay-permission-help/"));
        try {
            activity.startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
            // Reached when startActivity finds no app for the intent; the toast tells the user to
            // open the page in a browser themselves.
            Toast.makeText(activity.getApplicationContext(), "Open url https://apps.example/overlay-permission-help/ from any browser. ", Toast.LENGTH_SHORT).show();

        }
    }
}
