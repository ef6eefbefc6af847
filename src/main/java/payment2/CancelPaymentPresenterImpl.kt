/*
 * Cancels a payment through a cashout repository and reports progress as a stream of
 * CancelPaymentResult values. handleResult builds a CancelPaymentRequest from the parameter, with
 * the amount converted to MoneyBigDecimal inside the additional info, and hands the stream to the
 * base use case's subscribeTo. scheduler returns the injected ConfigProvider.
 */
package payment2

import app.payment.CancelPaymentParam
import money.inMoneyBigDecimal
import cashout2.CashoutRepositoryHolder
import contract.ConfigProvider
import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal
import payment.CancelPaymentResult
import payment.CancelPaymentUseCase
import payment.cancel.CancelPaymentRequest
import payment.cancel.CancelPaymentRequestAdditionalInfo

class CancelPaymentPresenterImpl(
    private val appSchedulers: ConfigProvider,
    private val cancelPayment: CashoutRepositoryHolder
) : CancelPaymentUseCase() {

    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    override fun handleResult(param: CancelPaymentParam) {
        subscribeTo(subscribeOnScheduler {
            val repository = cancelPayment.repository
            val totalAmount = param.amount.inMoneyBigDecimal()
                .run { MoneyBigDecimal(value = this) }

            val data = CancelPaymentRequest(
                originalPartnerReferenceNo = param.originalPartnerReferenceNo,
                customerNumber = param.customerNumber,
                reason = param.reason,
                additionalInfo = CancelPaymentRequestAdditionalInfo(
                    amount = totalAmount
                )
            )

            // Emits Pending first, then either Success with the mapped response or Error carrying
            // the failure, so an error arrives as a value instead of ending the stream with
            // onError.
            repository.fetchCashout(data)
                .map { it.toCancelPaymentResult() }
                .toObservable()
                .map<CancelPaymentResult> { CancelPaymentResult.Success(it) }
                .onErrorReturn { CancelPaymentResult.Error(it) }
                .startWith(CancelPaymentResult.Pending)
        }, null)
    }

}
