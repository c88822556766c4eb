/*
 * Each click passes the single fixed package name below to MainActivity.launchOrInstallApp.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainOpenTvTimeListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenTvTimeListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    this.mainActivity.launchOrInstallApp("example.appmaker.tvtime");
  }
}
