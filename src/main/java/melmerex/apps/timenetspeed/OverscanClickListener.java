package melmerex.apps.timenetspeed;

import android.view.View;

/**
 * Moves the overlay position in from the screen edges, for screens with overscan.
 */
class OverscanClickListener implements View.OnClickListener {
  final MainActivity mainActivity;

  OverscanClickListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(final View view) {
    // Only these two fields change here; no preference is written.
    this.mainActivity.overlayXValue = 27;
    this.mainActivity.overlayYValue = 48;
  }
}
