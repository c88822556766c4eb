/*
 * Click handler that sends its one hard-coded package name to MainActivity.launchOrInstallApp,
 * whichever view was clicked.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainOpenNetSpeedTestListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenNetSpeedTestListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    this.mainActivity.launchOrInstallApp("example.appmaker.mynetspeedtest");
  }
}
