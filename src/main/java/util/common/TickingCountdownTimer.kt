/*
 * Counts down on Android's CountDownTimer with one-second intervals. Each tick goes to the owning
 * OrderCountdown's callback as mm:ss text plus a flag that is true under one minute.
 */
package util.common

import android.os.CountDownTimer

class TickingCountdownTimer(timeOut: Long, private val orderCountdown: OrderCountdown) : CountDownTimer(timeOut, 1000) {

    override fun onFinish() {
        orderCountdown.callback?.onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        // For example, 125500 ms gives sec 125 and minutes 2, so the tick text is "02:05" with
        // isLastMinute false.
        val sec = millisUntilFinished / 1000
        val minutes = sec / 60
        val countText: String
        // Only minutes below 10 get a leading zero; 125 minutes shows as "125:..".
        countText = if (minutes < 10) {
            if (sec % 60 < 10) {
                "0" + minutes + ":0" + sec % 60
            } else {
                "0" + minutes + ":" + sec % 60
            }
        } else {
            if (sec % 60 < 10) {
                "$minutes:0" + sec % 60
            } else {
                "$minutes:" + sec % 60
            }
        }
        orderCountdown.callback?.onTick(countText, minutes < 1)
    }
}
