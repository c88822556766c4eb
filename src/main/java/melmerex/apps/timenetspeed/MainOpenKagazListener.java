/*
 * Click handler that passes one fixed package name to MainActivity.launchOrInstallApp and ignores
 * the clicked view.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class MainOpenKagazListener implements View.OnClickListener {
  final MainActivity mainActivity;

  MainOpenKagazListener(final MainActivity activity) {
    this.mainActivity = activity;
  }

  @Override
  public void onClick(View view) {
    this.mainActivity.launchOrInstallApp("example.appmaker.kagaz");
  }
}
