/*
 * Click handler that has the held MainActivity launch or install the single package named below,
 * on every click.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainOpenDevMenuShortcutListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenDevMenuShortcutListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    this.mainActivity.launchOrInstallApp("example.appmaker.devmenushortcut");
  }
}
