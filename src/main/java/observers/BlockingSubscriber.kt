/*
 * A one-count latch that Completable, Single and Maybe sources can all drive. onSuccess,
 * onComplete or onError records the outcome and counts down, which releases await. After an empty
 * Maybe or a Completable completes, value and error both stay null.
 */
package observers

import io.reactivex.CompletableObserver
import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.CountDownLatch

/**
 * An observer the caller waits on with [await]: it is released when the source succeeds,
 * completes or fails. The value or the error is kept for the caller to read.
 */
class BlockingSubscriber<T : Any> : CountDownLatch(1), CompletableObserver, SingleObserver<T>, MaybeObserver<T> {
    @Volatile
    var value: T? = null
        private set

    @Volatile
    var error: Throwable? = null
        private set

    @Volatile
    private var upstream: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        upstream = d
    }

    override fun onSuccess(t: T) {
        value = t
        // The value is stored before countDown, so a thread returning from await sees it; onError
        // orders error the same way.
        countDown()
    }

    override fun onComplete() {
        countDown()
    }

    override fun onError(e: Throwable) {
        error = e
        countDown()
    }
}
