/*
 * On click, builds and shows an alert dialog with the title "What is overscan?", the help string
 * resource as its message, and one button that closes the dialog through
 * OverscanDialogDismissListener.
 */
package melmerex.apps.timenetspeed;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

class OverscanHelpClickListener implements View.OnClickListener {
    final MainActivity activity;

    OverscanHelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Picks the Material alert theme on Lollipop and later and the Holo dialog theme below it,
        // because the Material theme is only available from API 21.
        AlertDialog.Builder overscanDialog = new AlertDialog.Builder(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? android.R.style.Theme_Material_Dialog_Alert
                : android.R.style.Theme_Holo_Dialog);
        overscanDialog.setIcon(null);
        overscanDialog.setTitle("What is overscan?");
        overscanDialog.setMessage(activity.getString(R.string.help));
        overscanDialog.setPositiveButton("Got it!", new OverscanDialogDismissListener(this));
        overscanDialog.show();
    }
}
