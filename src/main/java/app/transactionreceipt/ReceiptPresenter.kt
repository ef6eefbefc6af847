/*
 * Builds TransactionDetailState streams for the transaction screen and hands each one to the
 * inherited subscribeTo. The two feature checks each wrap one switch result in a success state.
 * openHomePage chains a detail lookup into a shop lookup. The confirm methods only send analytics
 * events.
 */
package app.transactionreceipt

import analytics.MixpanelEvent
import app.cashier.CashierSwitchCache
import app.cashier.CashierSwitchMonitor
import app.payment.model.TransactionDetailParam
import app.tracking.EventDispatch.dispatchAll
import cashier.usecase.GetTransactionDetailUseCase
import contract.ConfigProvider
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import org.json.JSONObject
import shop2.ShopRepositoryClient
import transactiondetails.model.TransactionInfo
import transaction.mapping.toTransactionRequest

/**
 * The "Presenter" of the transaction detail screen,
 * this class performs the requests and returns the results
 * as [TransactionDetailState].
 *
 * @see TransactionDetailPresenter
 */
internal class ReceiptPresenter(
    val getTransactionDetail: GetTransactionDetailUseCase,
    val checkPrintReceiptFeature: CashierSwitchCache,
    val checkShareReceiptFeature: CashierSwitchMonitor,
    val getShopDetails: ShopRepositoryClient,
    val appSchedulers: ConfigProvider
) : TransactionDetailPresenter() {

    /**
     * Supplies the injected config provider wherever the parent presenter reads scheduler.
     */
    override val scheduler: ConfigProvider
        get() = appSchedulers

    /**
     * Queries only the print-receipt switch and wraps the result in
     * SuccessCheckPrintReceiptFeature.
     */
    override fun loadTransactionDetail() {
        subscribeTo({
            checkPrintReceiptFeature.printReceiptUseCase().map {
                TransactionDetailState.SuccessCheckPrintReceiptFeature(it)
            }
        })
    }

    override fun checkFeatures() {
        subscribeTo({
            checkShareReceiptFeature.shareReceiptUseCase().map {
                TransactionDetailState.SuccessCheckShareReceiptFeature(it)
            }
        })
    }

    override fun openHomePage(merchantTransId: String) {
        subscribeTo({
            // Loading is emitted first. The shop lookup starts only after the detail arrives, and
            // the two results are merged into one TransactionInfo.
            getTransactionDetail.execute(TransactionDetailParam(merchantTransId)).flatMap { transactionDetail ->
                // combine the transaction detail with the shop details
                getShopDetails.execute().map { shopDetails ->
                    TransactionInfo(transactionDetail.toTransactionRequest(), shopDetails)
                }
            }.map<TransactionDetailState> {
                TransactionDetailState.Success(it)
            }.onErrorReturn {
                // A failure in either lookup becomes Idle instead of an error, so the observer
                // shows the response view.
                TransactionDetailState.Idle
            }.toObservable().startWith(TransactionDetailState.Loading)
        })
    }

    override fun confirmPrintReceipt(
        builder: MixpanelEvent.Builder, source: String
    ) {
        // Both confirm methods overwrite name and properties on the caller's builder. Source is
        // the only property sent.
        builder.name = EventKey.DETAIL_HISTORY_PAGE_OPEN()
        builder.properties = JSONObject().apply { put(EventProperty.SOURCE(), source) }
        dispatchAll(builder.build())
    }

    override fun confirmShareReceipt(builder: MixpanelEvent.Builder, source: String) {
        builder.name = EventKey.SHARE_RECEIPT_DANA_KASIR()
        builder.properties = JSONObject().apply { put(EventProperty.SOURCE(), source) }
        dispatchAll(builder.build())
    }
}
