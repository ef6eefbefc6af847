/*
 * Runs a block on the main thread after a delay. An RxJava timer is observed on
 * AndroidSchedulers.mainThread and subscribed with a LambdaObserver built from helper consumers
 * and an action. The subscription field keeps only the observer from the latest call.
 */
package util.common

import actions.TargetAction
import callbacks.CallbackConsumer
import functions.FunctionDefaults
import handlers.TargetConsumer
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class TextPresenter {

    /**
     * LambdaObserver is a Disposable, so disposing this cancels the most recent pending block.
     */
    var subscription: LambdaObserver<*>? = null

    fun scheduleDelayed(block: () -> Unit, delay: Long) {
        val stream = Observable
            .timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        val handle = LambdaObserver<Any>(
            CallbackConsumer(block, 3),
            TargetConsumer(this, 1),
            TargetAction(this, 1),
            FunctionDefaults.NOOP
        )
        // Subscribing starts the timer; the handle is stored afterwards, replacing any earlier
        // one.
        stream.subscribe(handle)
        subscription = handle
    }

    /** Runs block after delay ms (scheduleDelayed under the name the views call). */
    fun delay(block: () -> Unit, delay: Long) = scheduleDelayed(block, delay)
}
