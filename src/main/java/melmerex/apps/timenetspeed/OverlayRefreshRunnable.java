/*
 * Redraws OverlayShowingService's speed and clock windows once a second and reposts itself on the
 * service's handler; clearing that handler ends the loop. Each pass diffs the TrafficStats totals,
 * converted to bits, against lastTxBits and lastRxBits and stores the new totals. Each shown
 * figure is therefore the bits moved in roughly the last second. Either view is skipped while it
 * is null.
 */
package melmerex.apps.timenetspeed;

import android.net.TrafficStats;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class OverlayRefreshRunnable implements Runnable {
    final OverlayShowingService overlayService;

    OverlayRefreshRunnable(OverlayShowingService overlayShowingService) {
        this.overlayService = overlayShowingService;
    }

    @Override
    public void run() {
        long totalRxBits = TrafficStats.getTotalRxBytes() * 8;
        long totalTxBits = TrafficStats.getTotalTxBytes() * 8;
        if (this.overlayService.speedView != null) {
            long txSpeed = totalTxBits - this.overlayService.lastTxBits[0];
            long rxSpeed = totalRxBits - this.overlayService.lastRxBits[0];
            this.overlayService.lastTxBits[0] = totalTxBits;
            this.overlayService.lastRxBits[0] = totalRxBits;
            // The size is textSizeScale*5+10 sp: scale 1 gives 15 sp and scale 3 gives 25 sp.
            this.overlayService.speedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (this.overlayService.textSizeScale * 5) + 10);
            this.overlayService.speedView.setText("");
            this.overlayService.speedView.setVisibility(View.VISIBLE);
            // Upload shows only above 10 bits and when speedMode is not 2; download shows whenever
            // speedMode is not 1, so mode 0 shows both.
            if (txSpeed > 10) {
                if (this.overlayService.speedMode != 2) {
                    this.overlayService.speedView.append("↑ ");
                    this.overlayService.speedView.append(this.overlayService.formatSpeed(txSpeed));
                }
            }
            if (this.overlayService.speedMode != 1) {
                this.overlayService.speedView.append(" ↓ ");
                this.overlayService.speedView.append(this.overlayService.formatSpeed(rxSpeed));
            }
        }
        if (this.overlayService.clockView != null) {
            // The tens choose the format: displayMode 20 gives 20 % 20 = 0, the 12-hour "h:mm a";
            // 30 gives 10, the 24-hour "HH:mm".
            if (this.overlayService.displayMode % 20 < 10) {
                this.overlayService.timeText = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
            } else {
                this.overlayService.timeText = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            }
            this.overlayService.timeText = this.overlayService.timeText.toLowerCase();
            this.overlayService.clockView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (this.overlayService.textSizeScale * 5) + 10);
            this.overlayService.clockView.setText(this.overlayService.timeText);
        }
        this.overlayService.handler.postDelayed(this, 1000);
    }
}
