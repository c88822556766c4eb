/*
 * Forwards each click to the held MainActivity's launchOrInstallApp with the one hard-coded
 * package name below.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainOpenFileExplorerListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenFileExplorerListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    this.mainActivity.launchOrInstallApp("appmaker.apps.filexplorer");
  }
}
