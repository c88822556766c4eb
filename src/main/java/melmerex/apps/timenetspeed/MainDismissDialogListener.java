/*
 * Dialog button callback that closes the dialog whose button was pressed, whichever button index
 * arrives in which.
 */
package melmerex.apps.timenetspeed;

import android.content.DialogInterface;

class MainDismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
