/*
 * Redraws BubbleActivity's three text views, then reposts itself on that activity's handler one
 * second later, so it keeps running until something clears it from the handler. Each pass turns
 * the TrafficStats byte totals into bits and shows the change since the values held in
 * bubbleActivity.txBits and rxBits. It then writes the new totals back, so the next pass measures
 * about one second of traffic.
 */
package melmerex.apps.timenetspeed;

import android.app.ActivityManager;
import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class BubbleRefreshRunnable implements Runnable {
    final BubbleActivity bubbleActivity;

    BubbleRefreshRunnable(BubbleActivity bubbleActivity) {
        this.bubbleActivity = bubbleActivity;
    }

    @Override
    public void run() {
        // Byte totals times 8 give bits, so both deltas below are in bits per pass.
        long totalRxBits = TrafficStats.getTotalRxBytes() * 8;
        long totalTxBits = TrafficStats.getTotalTxBytes() * 8;
        long txDelta = totalTxBits - bubbleActivity.txBits[0];
        long rxDelta = totalRxBits - bubbleActivity.rxBits[0];
        this.bubbleActivity.primaryText.setText("");
        bubbleActivity.txBits[0] = totalTxBits;
        bubbleActivity.rxBits[0] = totalRxBits;
        // Upload appears only when more than 10 bits moved since the last pass, while download is
        // written every time, even when it is zero.
        if (txDelta > 10) {
            this.bubbleActivity.primaryText.append("↑ " + this.bubbleActivity.formatBitRate(txDelta));
        }
        this.bubbleActivity.primaryText.append(" ↓ " + this.bubbleActivity.formatBitRate(rxDelta));
        this.bubbleActivity.primaryText.append("\n\n");
        // A lowercased 12-hour time: in an English locale "3:07 PM" becomes "3:07 pm".
        bubbleActivity.label = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
        bubbleActivity.label = bubbleActivity.label.toLowerCase();
        this.bubbleActivity.secondaryText.setText(this.bubbleActivity.label + "\n\n");
        long uptimeMillis = SystemClock.uptimeMillis();
        // Splits uptime into hours, minutes and seconds by subtracting the whole larger units:
        // 3,725,000 ms gives 01:02:05, and hours do not wrap at 24.
        String uptimeText = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(uptimeMillis),
                TimeUnit.MILLISECONDS.toMinutes(uptimeMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(uptimeMillis)),
                TimeUnit.MILLISECONDS.toSeconds(uptimeMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(uptimeMillis)));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // A null result drops the memory line.
        ActivityManager activityManager = (ActivityManager) this.bubbleActivity.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            // availMem divided by 1048576 gives whole mebibytes, truncated, so 1,572,864 bytes
            // shows as 1MB.
            this.bubbleActivity.infoText.setText("\nFree Memory:\n" + (memoryInfo.availMem / 1048576) + "MB\n\nUpTime: " + uptimeText);
        } else {
            this.bubbleActivity.infoText.setText("\n\nUpTime:\n" + uptimeText);
        }
        this.bubbleActivity.infoText.append("\n\nSession Data Usage:\n↑" + this.bubbleActivity.formatBytes(TrafficStats.getTotalTxBytes()) + "\n↓" + this.bubbleActivity.formatBytes(TrafficStats.getTotalRxBytes()));
        bubbleActivity.txBits[0] = totalTxBits;
        bubbleActivity.rxBits[0] = totalRxBits;
        this.bubbleActivity.handler.postDelayed(this, 1000);
    }
}
