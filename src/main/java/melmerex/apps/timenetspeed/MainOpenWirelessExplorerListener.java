/*
 * Click handler that forwards every click to MainActivity.launchOrInstallApp with one hard-coded
 * package name.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainOpenWirelessExplorerListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenWirelessExplorerListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    this.mainActivity.launchOrInstallApp("example.appmaker.wirelessexplorer");
  }
}
