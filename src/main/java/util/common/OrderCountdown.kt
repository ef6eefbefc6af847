/*
 * Starts a countdown to an order's expiry when constructed. Both times are parsed as ISO-8601 with
 * an offset and subtracted. The difference goes to a TickingCountdownTimer, which reports ticks
 * and the finish through the stored callback. A null timer string starts nothing.
 */
package util.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderCountdown(timer: String?, utcTime: Long, currentTime: String, callback: CountdownCallback?) {
    /**
     * Holds the running timer; it stays null when no timer string was given.
     */
    var timer: TickingCountdownTimer? = null

    val callback: CountdownCallback?


    init {
        // Assigned before the timer is created, because TickingCountdownTimer reads the callback
        // through this object.
        this.callback = callback

        if (timer != null) {
            if (utcTime > 0) {
                val time = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZZZZZ", Locale.ENGLISH).parse(currentTime) ?: Date()
                val expireDate =
                    SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZZZZZ", Locale.ENGLISH).parse(timer)
                // A positive utcTime is subtracted from the expiry. For example, expiry 10:15:00,
                // utcTime 60000 and current time 10:10:00 give a diff of 240000 ms, a 04:00
                // countdown.
                val expireTime = expireDate!!.time - utcTime
                val diff = expireTime - time.time
                this.timer = TickingCountdownTimer(diff, this)
                this.timer!!.start()
            } else {
                val time = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZZZZZ", Locale.ENGLISH).parse(currentTime) ?: Date()
                val expireDate =
                    SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZZZZZ", Locale.ENGLISH).parse(timer)
                // When utcTime is zero or negative, the parsed expiry is used unchanged.
                val expireTime = expireDate!!.time
                val diff = expireTime - time.time
                this.timer = TickingCountdownTimer(diff, this)
                this.timer!!.start()
            }
        }
    }

    /**
     * Receives the mm:ss text on every tick, plus the finish event.
     */
    interface CountdownCallback {
        fun onTick(text: String, isLastMinute: Boolean)
        fun onFinish()
    }


}
