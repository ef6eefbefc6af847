/*
 * Runnable that, when run, casts its target to h_2 and its arg to h_2.Pending, then makes the
 * call.
 */
package app.payment.mapping

import he.h_2

/**
 * Runnable with a [kind], a [target] and an [arg]; kind 2 (the one use) sends an event the perf
 * transport manager queued before its start-up finished.
 */
class u_2(val kind: Int, val target: Any, val arg: Any) : Runnable {
    override fun run() {
        (target as h_2).e(arg as h_2.Pending)
    }
}
