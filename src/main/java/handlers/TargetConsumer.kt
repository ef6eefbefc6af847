/*
 * Rx error consumer that clears a presenter's held subscription when its stream fails.
 */
package handlers

import io.reactivex.functions.Consumer
import util.common.TextPresenter

/**
 * Shared error consumer; kind 1 ends a TextPresenter's delayed run that failed, so it no longer
 * holds the subscription.
 */
class TargetConsumer(private val target: Any, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Any kind takes the else branch, and a target that is not a TextPresenter makes the cast
        // throw.
        when (kind) {
            else -> (target as TextPresenter).subscription = null
        }
    }
}
