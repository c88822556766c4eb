package melmerex.apps.timenetspeed;

import android.view.View;

/**
 * Resets the overlay position to fixed defaults.
 */
class MainDefaultValuesListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainDefaultValuesListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(final View view) {
    // Only these two fields change here; no preference is written.
    this.mainActivity.overlayXValue = 27;
    this.mainActivity.overlayYValue = 48;
  }
}
