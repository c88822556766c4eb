/*
 * On click, opens the help page with an ACTION_VIEW intent; if nothing can open it, shows a short
 * toast naming the page instead.
 */
package melmerex.apps.timenetspeed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ErrorHelpClickListener implements View.OnClickListener {
    final ErrorActivity activity;

    ErrorHelpClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/help/"));
        try {
            activity.startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent, so catching it turns that case into a message rather than a crash.
            Toast.makeText(activity.getApplicationContext(), "Open url https://apps.example/help/ from any browser. ", Toast.LENGTH_SHORT).show();

        }
    }
}
