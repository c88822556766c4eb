/*
 * Click handler that has the held MainActivity launch or install one fixed package, ignoring which
 * view was clicked.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainOpenQuickNotificationListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenQuickNotificationListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    this.mainActivity.launchOrInstallApp("example.appmaker.quicknotification");
  }
}
