/*
 * Once a second, computes upload and download bit counts from the device's total traffic counters
 * and writes them, with the current time, into ErrorActivity's text views. The previous totals
 * live in activity.txBits[0] and rxBits[0] so each run can subtract them, and the task reposts
 * itself on activity.handler.
 */
package melmerex.apps.timenetspeed;

import android.net.TrafficStats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SpeedUpdateTask implements Runnable {
    final ErrorActivity activity;
    SpeedUpdateTask(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Byte totals are multiplied by eight to get bits, so 1,000 bytes received becomes 8,000
        // bits.
        long rxBits = TrafficStats.getTotalRxBytes()*8;
        long txBits = TrafficStats.getTotalTxBytes()*8;
        // bits transferred since the previous tick
        long tmpTxBps = txBits-activity.txBits[0];
        long tmprxBps = rxBits-activity.rxBits[0];

        activity.txBits[0] = txBits;
        activity.rxBits[0] = rxBits;

        activity.primaryText.setText("");
        // Upload is shown only when more than 10 bits went out since the last tick; download is
        // always shown.
        if(tmpTxBps>10){
            activity.primaryText.append("↑ " + activity.formatBitRate(tmpTxBps));
        }
        activity.primaryText.append(" ↓ " + activity.formatBitRate(tmprxBps));


        // Formats a 12-hour time with an AM/PM marker and lowercases it, so 3:05 PM is displayed
        // as 3:05 pm.
        activity.label = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
        activity.label=activity.label.toLowerCase();
        activity.secondaryText.setText(activity.label);

        // Reposting with a 1000 ms delay keeps the loop going, which makes each difference roughly
        // bits per second.
        activity.handler.postDelayed(this, 1000);
    }
}
