package melmerex.apps.timenetspeed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the clock window by moving its layout position with the finger.
 */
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
        // The codes are MotionEvent DOWN (0), UP (1) and MOVE (2). Returning true on DOWN is
        // needed to receive the MOVE events.
        switch (motionEvent.getAction()) {
            case 0:

                this.initialX = this.overlayService.clockLayoutParams.x;
                this.initialY = this.overlayService.clockLayoutParams.y;
                this.touchDownRawX = motionEvent.getRawX();
                this.touchDownRawY = motionEvent.getRawY();
                return true;
            case 1:
                return true;
            case 2:
                // Raw screen coordinates stay fixed while the window moves. Start x 20, down at
                // 100 and finger at 150 give x = 70.
                this.overlayService.clockLayoutParams.x = this.initialX + ((int) (motionEvent.getRawX() - this.touchDownRawX));
                this.overlayService.clockLayoutParams.y = this.initialY + ((int) (motionEvent.getRawY() - this.touchDownRawY));

                OverlayShowingService overlayShowingService = this.overlayService;
                overlayShowingService.windowManager.updateViewLayout(overlayShowingService.clockView, this.overlayService.clockLayoutParams);
                return true;
            default:
                return false;
        }
    }
}
