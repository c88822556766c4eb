/*
 * Closes the overscan help dialog when its button is pressed; it is built with the
 * OverscanHelpClickListener that created that dialog.
 */
package melmerex.apps.timenetspeed;

import android.content.DialogInterface;

class OverscanDialogDismissListener implements DialogInterface.OnClickListener {
    final OverscanHelpClickListener helpClickListener;

    OverscanDialogDismissListener(OverscanHelpClickListener helpClickListener) {
        this.helpClickListener = helpClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
