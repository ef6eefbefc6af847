/*
 * Runs the QRIS cash-in screen as four Rx flows, each built inside subscribeOnScheduler, handed to
 * subscribeTo and emitting CashInState values. The steps depend on each other through two fields:
 * a successful cashIn stores its result in lastCashIn, consultCashIn needs it to build the status
 * request and stores the resulting PaymentResult in lastDetail, and getTransactionDetail
 * republishes that. Errors become a state instead of ending the flow.
 */
package cashin

import app.cashier2.CashierApi
import app.defaultamount.DefaultAmountRepository
import app.helpers.TaggedDispatcher
import app.location.AccountPaymentDependencies
import app.location.ConsultQrisCashInMapper
import app.location.QrisCashInMapper
import app.location.QrisCashInUseCase
import app.payment.result.CashInResult
import app.payment.result.ConsultQrisCashIn
import app.payment.result.DecodeQrisInfo
import app.payment.result.PaymentResult
import contract.ConfigProvider
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInStatusRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * The cash-in screen's logic: consults the QRIS limits, creates the cash-in, then looks its status
 * up for the result screen. Idle is published while a request runs.
 */
@Suppress("UNCHECKED_CAST")
class CashInViewModelImpl(
    private val schedulers: ConfigProvider,
    private val consultQrisCashIn: AccountPaymentDependencies,
    private val qrisCashIn: QrisCashInUseCase,
    private val paymentRepository: CashierApi,
    private val defaultAmountRepository: DefaultAmountRepository,
) : CashInViewModel() {

    override val scheduler: ConfigProvider
        get() = schedulers

    /** The last cash-in created on this screen; its ids are the key of the status lookup. */
    private var lastCashIn: CashInResult? = null

    /** The last looked-up result, kept so getTransactionDetail can show it again. */
    private var lastDetail: PaymentResult? = null

    override fun consultCashIn(referenceNo: String) {
        // Before any successful cash-in there is no partner reference or external id to query, so
        // the call does nothing.
        val cashIn = lastCashIn ?: return
        subscribeTo(subscribeOnScheduler {
            // The request joins the cash-in's partner reference and external id with the reference
            // number passed in.
            paymentRepository.getQrisCashInStatus(
                QrisCashInStatusRequest(cashIn.partnerReferenceNo, referenceNo, cashIn.externalId)
            ).map<CashInState> { status ->
                val detail = PaymentResult(
                    bizOrderId = status.originalReferenceNo ?: referenceNo,
                    merchantTransId = status.originalPartnerReferenceNo ?: cashIn.partnerReferenceNo,
                    shopId = null,
                    amount = status.amount.value.toBigInteger().toString(),
                    feeAmount = "0",
                    orderStatus = status.latestTransactionStatus,
                    payMethod = "",
                    message = status.transactionStatusDesc,
                )
                // Stored before the state is emitted; reference numbers missing from the answer
                // fall back to those sent, and the fee is always reported as "0".
                lastDetail = detail
                CashInState.SuccessGetTransactionDetail(detail)
            }.onErrorReturn { CashInState.Failed(it) }.toObservable().startWith(CashInState.Idle)
        }, null)
    }

    override fun cashIn(cashInAmount: Int, decodeQrisInfo: DecodeQrisInfo) {
        subscribeTo(subscribeOnScheduler {
            // The cash-in token's hash (TaggedDispatcher kind 3) and the stored shop id go to the request together.
            Single.zip(
                qrisCashIn.getCashInToken.paymentRepository.getPaymentConfig().map { TaggedDispatcher(qrisCashIn.getCashInToken, 3).apply(it.token) as String },
                qrisCashIn.shopRepository.clearShopCache(),
                BiFunction<String, String, Pair<String, String>> { token, shopId -> Pair(token, shopId) }
            ).flatMap {
                // QrisCashInMapper receives the (token, shopId) pair; its result needs an
                // unchecked cast, hence the class-wide suppression.
                QrisCashInMapper(qrisCashIn, cashInAmount, decodeQrisInfo).apply(it) as Single<CashInResult>
            }.map<CashInState> {
                // Kept for consultCashIn; a later successful cash-in replaces it, while a failed
                // one leaves it as it was.
                lastCashIn = it
                CashInState.SuccessCashIn(it)
            }.onErrorReturn { CashInState.Failed(it) }.toObservable().startWith(CashInState.Idle)
        }, null)
    }

    override fun getDefaultAmount() {
        subscribeTo(subscribeOnScheduler {
            // One callable yields both states in order, so the screen learns the flag before the
            // list; with the feature off the stored amounts are not read.
            Observable.fromCallable {
                val enabled = defaultAmountRepository.isFeatureEnabled()
                listOf<CashInState>(
                    CashInState.CheckDefaultAmount(enabled),
                    CashInState.SuccessGetDefaultAmount(if (enabled) defaultAmountRepository.getDefaultAmounts() else emptyList())
                )
            }.flatMapIterable { it }
                // Without stored amounts the recommendation row stays hidden.
                .onErrorReturn { CashInState.CheckDefaultAmount(false) }
        }, null)
    }

    /**
     * Consults the QRIS cash-in for the given amount: the answer carries the amount limits and the
     * admin fee the screen shows.
     */
    override fun cashInRetry(cashInAmount: Int, decodeQrisInfo: DecodeQrisInfo) {
        subscribeTo(subscribeOnScheduler {
            // take(1) uses only the current user data, so later changes do not re-run the consult;
            // unlike cashIn, no Idle is emitted first.
            consultQrisCashIn.accountRepository.observeUserData().take(1).flatMapSingle {
                ConsultQrisCashInMapper(consultQrisCashIn, cashInAmount, decodeQrisInfo).apply(it) as Single<ConsultQrisCashIn>
            }.map<CashInState> { CashInState.ConsultCashIn(it) }
                .onErrorReturn { CashInState.Failed(it) }
        }, null)
    }

    override fun getTransactionDetail() {
        // Publishes directly without a request; before any successful lookup nothing is published.
        lastDetail?.let { publish(CashInState.SuccessGetTransactionDetail(it)) }
    }
}
