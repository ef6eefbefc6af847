/*
 * Declares the abstract create-payment presenter: a subclass supplies handleResult, and the
 * SchedulerViewModel base is typed to CreatePaymentResult.
 */
package payment

import app.payment.CreatePaymentParam
import viewmodel.SchedulerViewModel

/**
 * The create-payment test screen's presenter: handleResult sends the payment and publishes its
 * CreatePaymentResult states.
 */
abstract class CreatePaymentUseCase : SchedulerViewModel<CreatePaymentResult>() {
    abstract fun handleResult(param: CreatePaymentParam)
}
