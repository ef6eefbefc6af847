/*
 * The type argument fixes the states the SchedulerViewModel base publishes to CancelPaymentResult;
 * subclasses decide how handleResult sends the cancel.
 */
package payment

import app.payment.CancelPaymentParam
import viewmodel.SchedulerViewModel

/**
 * The cancel-payment test screen's presenter: handleResult sends the cancel and publishes its
 * CancelPaymentResult states.
 */
abstract class CancelPaymentUseCase : SchedulerViewModel<CancelPaymentResult>() {
    abstract fun handleResult(param: CancelPaymentParam)
}
