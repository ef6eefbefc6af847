package app.pin.presenter

import app.auth.SessionGuard
import app.auth.SessionHolder
import app.payment.mapping.ResponseMapper
import app.result.ResultAction
import app.result.ViewState
import auth.UpdatePinParam
import contract.ConfigProvider
import lx.a_2
import lx.i_2
import yx.b_2
import yx.m_2

/**
 * Uses two entries: the first one is stored, and the second must match it before the pin is
 * created or changed.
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
            updateState(ViewState.Idle)
            return
        }

        // On a mismatch the stored first entry is kept, so later entries are checked against it.
        if (pin != firstPin) {
            stateEvents.publish(ViewState.PinNotMatch)
            return
        }

        performAction(deferState {
            createPin.sessionRepository.createPin(pin).runWithLoading()
        }, null)
    }

    override fun onChanged(pin: String, oldPin: String) {

        if (firstPin.isBlank()) {
            firstPin = pin
            updateState(ViewState.Idle)
            return
        }

        if (pin != firstPin) {
            stateEvents.publish(ViewState.PinNotMatch)
            return
        }

        val param = UpdatePinParam(oldPin, pin)
        performAction(deferState {
            updatePin.sessionRepository.updatePin(param.oldPin, param.newPin).runWithLoading()
        }, null)
    }

    /**
     * Runs the completable, then emits Ready; errors are mapped by ResponseMapper(11) and the
     * stream starts with Loading.
     */
    fun a_2.runWithLoading(): i_2<ViewState> =
        m_2<ViewState>(b_2(SuccessSource(), this), ResponseMapper(11), null)
            .j()
            .j(ViewState.Loading)
}
