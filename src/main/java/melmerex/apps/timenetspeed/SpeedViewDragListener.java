/*
 * Moves the overlay speed window with the finger. Touch-down stores speedLayoutParams' x and y and
 * the raw screen point, and each move sets the window to that start plus the finger's travel, then
 * calls updateViewLayout. It works on OverlayShowingService's speedView, speedLayoutParams and
 * windowManager, so the service must have added the speed window first.
 */
package melmerex.apps.timenetspeed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class SpeedViewDragListener implements View.OnTouchListener {
    private int initialX;
    private int initialY;
    private float touchDownRawX;
    private float touchDownRawY;
    final OverlayShowingService overlayService;

    SpeedViewDragListener(OverlayShowingService overlayShowingService) {
        this.overlayService = overlayShowingService;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.d("TOUCH", "THIS IS TOUCHED");
        // Returning true on ACTION_DOWN is needed to receive the ACTION_MOVE events.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                this.initialX = this.overlayService.speedLayoutParams.x;
                this.initialY = this.overlayService.speedLayoutParams.y;
                this.touchDownRawX = motionEvent.getRawX();
                this.touchDownRawY = motionEvent.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                return true;
            case MotionEvent.ACTION_MOVE:
                // Casting the float difference to int drops sub-pixel travel: a move from raw y
                // 300.7 to 250.2 with start y 20 gives 20 + (-50) = -30.
                this.overlayService.speedLayoutParams.x = this.initialX + ((int) (motionEvent.getRawX() - this.touchDownRawX));
                this.overlayService.speedLayoutParams.y = this.initialY + ((int) (motionEvent.getRawY() - this.touchDownRawY));

                this.overlayService.windowManager.updateViewLayout(this.overlayService.speedView, this.overlayService.speedLayoutParams);
                return true;
            default:
                return false;
        }
    }
}
