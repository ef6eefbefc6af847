package app.pin.presenter

import app.auth.SessionGuard
import app.auth.SessionHolder
import app.payment.mapping.ResponseMapper
import app.result.ResultAction
import app.result.Result as ViewState
import auth.UpdatePinParam
import contract.ConfigProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.internal.operators.single.SingleOnErrorReturn

/**
 * Uses two entries: the first one is stored, and the second must match it before the pin is
 * created or changed. The PIN screen shows Loading as its does-not-match warning and Empty as its
 * loading dialog.
 */
class PinPresenter(
    val appSchedulers: ConfigProvider,
    val createPin: SessionGuard,
    val updatePin: SessionHolder,
) : ResultAction() {

    // The first entry is stored; the next one must match it
    var firstPin = ""

    override fun scheduler() = appSchedulers

    override fun onSelected(pin: String) {
        // A blank stored entry means this is the first entry; store it and wait for the
        // confirmation.
        if (firstPin.isBlank()) {
            firstPin = pin
            publish(ViewState.Idle)
            return
        }

        // On a mismatch the stored first entry is kept, so later entries are checked against it.
        if (pin != firstPin) {
            publish(ViewState.Loading)
            return
        }

        subscribeTo(subscribeOnScheduler {
            createPin.sessionRepository.createPin(pin).runWithLoading()
        }, null)
    }

    override fun onChanged(pin: String, oldPin: String) {

        if (firstPin.isBlank()) {
            firstPin = pin
            publish(ViewState.Idle)
            return
        }

        if (pin != firstPin) {
            publish(ViewState.Loading)
            return
        }

        val param = UpdatePinParam(oldPin, pin)
        subscribeTo(subscribeOnScheduler {
            updatePin.sessionRepository.updatePin(param.oldPin, param.newPin).runWithLoading()
        }, null)
    }

    /**
     * Runs the completable, then emits Ready; errors are mapped by ResponseMapper(11) and the
     * stream starts with Loading.
     */
    fun Completable.runWithLoading(): Observable<ViewState> =
        SingleOnErrorReturn<ViewState>(SingleDelayWithCompletable(SuccessSource(), this), ResponseMapper(11) as io.reactivex.functions.Function<Throwable, ViewState>, null)
            .toObservable()
            .startWith(ViewState.Empty)
}
