/*
 * Each click calls launchOrInstallApp on the held MainActivity with the single fixed package name
 * below.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainOpenMyIpListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenMyIpListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    this.mainActivity.launchOrInstallApp("example.appmaker.myip");
  }
}
