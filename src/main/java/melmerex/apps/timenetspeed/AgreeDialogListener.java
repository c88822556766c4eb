/*
 * Records an "agreed" App Center analytics event on any click, whatever button index arrives, and
 * then dismisses that dialog.
 */
package melmerex.apps.timenetspeed;

import android.content.DialogInterface;

import com.microsoft.appcenter.analytics.Analytics;

class AgreeDialogListener implements DialogInterface.OnClickListener {
  final MainActivity mainActivity;

  AgreeDialogListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(DialogInterface di, int i) {
    Analytics.trackEvent("agreed");
    di.dismiss();
  }
}
