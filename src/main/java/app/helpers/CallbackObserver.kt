/*
 * Observer that passes each event to one of three supplied handlers and disposes itself straight
 * after, so the first onNext, onComplete or onError also cancels the subscription.
 */
package app.helpers

import java.util.Objects
import io.reactivex.observers.DisposableObserver
import session.receiver.PinEnabledCallback

class CallbackObserver(
    onCompleteAction: NoOpAction,
    onNextAction: PinEnabledCallback,
    onErrorAction: NoOpThrowableHandler
) : DisposableObserver<Any>() {
    @JvmField
    val onCompleteAction: Function0<Unit> = onCompleteAction

    @JvmField
    val onErrorAction: Function1<Throwable, Unit> = onErrorAction

    /**
     * Stored as a function of Any so the Any-typed onNext can call the PinEnabledCallback with
     * whatever value arrives.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val onNextAction: Function1<Any, Unit> = onNextAction as Function1<Any, Unit>

    override fun onComplete() {
        onCompleteAction.invoke()
        dispose()
    }

    override fun onError(e: Throwable) {
        Objects.toString(e)
        onErrorAction.invoke(e)
        dispose()
    }

    override fun onNext(t: Any) {
        Objects.toString(t)
        onNextAction.invoke(t)
        dispose()
    }
}
