package paymentstate

import viewmodel.SchedulerViewModel

/**
 * Subclasses publish PaymentState values through the scheduler-backed view model.
 */
abstract class StateHolder : SchedulerViewModel<PaymentState>() {
    abstract fun onSelected(newAlgorithm: String)
}
