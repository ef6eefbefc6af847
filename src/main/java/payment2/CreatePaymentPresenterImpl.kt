/*
 * Submits a payment with customer number, OTP and amount through a cashout repository and reports
 * progress as a stream of CreatePaymentResult values. handleResult converts the amount to
 * MoneyBigDecimal and passes the stream to the base use case's subscribeTo; scheduler returns the
 * injected ConfigProvider.
 */
package payment2

import app.payment.CreatePaymentParam
import money.inMoneyBigDecimal
import cashout2.CashoutRepositoryCarrier
import contract.ConfigProvider
import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal
import payment.CreatePaymentResult
import payment.CreatePaymentUseCase
import payment.cancel.CreatePaymentRequest

class CreatePaymentPresenterImpl(
    private val appSchedulers: ConfigProvider,
    private val createPayment: CashoutRepositoryCarrier
) : CreatePaymentUseCase() {

    override fun scheduler(): ConfigProvider {
        return appSchedulers
    }

    override fun handleResult(param: CreatePaymentParam) {
        subscribeTo(subscribeOnScheduler {
            val repository = createPayment.repository
            val totalAmount = param.amount.inMoneyBigDecimal()
                .run { MoneyBigDecimal(value = this) }

            // Sends the request through fetchCashoutStatus, then emits Pending, followed by
            // Success or Error, with failures turned into values.
            repository.fetchCashoutStatus(
                CreatePaymentRequest(
                    customerNumber = param.customerNumber,
                    otp = param.otp,
                    amount = totalAmount
                )
            )
                .map { it.toCreatePaymentResult() }
                .toObservable()
                .map<CreatePaymentResult> { CreatePaymentResult.Success(it) }
                .onErrorReturn { CreatePaymentResult.Error(it) }
                .startWith(CreatePaymentResult.Pending)
        }, null)
    }
}
