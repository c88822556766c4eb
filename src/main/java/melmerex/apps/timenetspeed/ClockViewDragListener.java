/*
 * Lets the user drag the overlay clock window. On touch-down it records the window's position and
 * the finger's screen point, and on each move it places the window at that start plus the finger's
 * travel. It then pushes the layout through OverlayShowingService's windowManager. Because it uses
 * the service's clockLayoutParams and clockView, the clock must already be added.
 */
package melmerex.apps.timenetspeed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ClockViewDragListener implements View.OnTouchListener {
    private int initialX;
    private int initialY;
    private float touchDownRawX;
    private float touchDownRawY;
    final OverlayShowingService overlayService;

    ClockViewDragListener(OverlayShowingService overlayShowingService) {
        this.overlayService = overlayShowingService;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.d("TOUCH", "THIS IS TOUCHED");
        // Returning true on ACTION_DOWN is needed to receive the ACTION_MOVE events.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                this.initialX = this.overlayService.clockLayoutParams.x;
                this.initialY = this.overlayService.clockLayoutParams.y;
                this.touchDownRawX = motionEvent.getRawX();
                this.touchDownRawY = motionEvent.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-based, so the offset stays right while the window
                // moves under the finger: start x 20, down at 100, now at 160 gives x 80.
                this.overlayService.clockLayoutParams.x = this.initialX + ((int) (motionEvent.getRawX() - this.touchDownRawX));
                this.overlayService.clockLayoutParams.y = this.initialY + ((int) (motionEvent.getRawY() - this.touchDownRawY));

                this.overlayService.windowManager.updateViewLayout(this.overlayService.clockView, this.overlayService.clockLayoutParams);
                return true;
            default:
                return false;
        }
    }
}
