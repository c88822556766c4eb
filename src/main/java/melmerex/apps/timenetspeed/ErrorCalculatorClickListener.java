/*
 * Clicking the view calls ErrorActivity.openApp with a single fixed package name; nothing else
 * happens in this listener.
 */
package melmerex.apps.timenetspeed;

import android.view.View;

class ErrorCalculatorClickListener implements View.OnClickListener {
    final ErrorActivity errorActivity;

    ErrorCalculatorClickListener(ErrorActivity errorActivity) {
        this.errorActivity = errorActivity;
    }

    @Override
    public void onClick(View view) {
        this.errorActivity.openApp("io.github.exampledev.calculator");
    }
}
