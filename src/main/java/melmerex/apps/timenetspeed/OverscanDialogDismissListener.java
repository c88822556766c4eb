package melmerex.apps.timenetspeed;

import android.content.DialogInterface;

class OverscanDialogDismissListener implements DialogInterface.OnClickListener {
    final OverscanHelpClickListener overscanDialog;

    OverscanDialogDismissListener(OverscanHelpClickListener overscanDialog) {
        this.overscanDialog = overscanDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
