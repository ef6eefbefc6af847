/*
 * Abstract view model for the transaction detail screen, typed to TransactionDetailState;
 * subclasses load the detail, check receipt features, confirm print and share, and open home.
 */
package app.transactionreceipt

import analytics.MixpanelEvent
import viewmodel.SchedulerViewModel

abstract class TransactionDetailPresenter : SchedulerViewModel<TransactionDetailState>() {
    abstract fun loadTransactionDetail()

    abstract fun confirmPrintReceipt(eventBuilder: MixpanelEvent.Builder, deviceSerialNumber: String)

    abstract fun checkFeatures()

    abstract fun confirmShareReceipt(eventBuilder: MixpanelEvent.Builder, deviceSerialNumber: String)

    abstract fun openHomePage(deviceSerialNumber: String)
}
