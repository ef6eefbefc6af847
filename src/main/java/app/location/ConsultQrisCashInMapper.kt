/*
 * Turns loaded user data into a QRIS cash-in consult call. apply casts its input to UserDataResult
 * and builds a ConsultQrisCashInRequest from the decoded QR's login id, the amount and the user's
 * merchant id. It then wraps the repository's Single in a SingleMap with CashInMapper(5). Because
 * it returns a Single, it fits a flatMap step.
 */
package app.location

import app.callbacks.CashInMapper
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInAdditionalInfo
import id.dana.food.cashier.payment.datasource.network.model.request.ConsultQrisCashInRequest
import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal
import id.dana.food.cashier.payment.enums.SubScenario
import money.inMoneyBigDecimal
import app.payment.result.DecodeQrisInfo
import onus.isOnUs
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap

class ConsultQrisCashInMapper constructor(
    val dependencies: AccountPaymentDependencies,
    val amount: Int,
    val param: DecodeQrisInfo,
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        // Any input that is not a UserDataResult throws ClassCastException here.
        val userData = it as UserDataResult
        // A null merchant id is sent as an empty string rather than omitted.
        return SingleMap(
            dependencies.paymentRepository.consultQrisCashIn(
                ConsultQrisCashInRequest(
                    customerNumber = param.loginId,
                    amount =
                    MoneyBigDecimal(
                        value = amount.inMoneyBigDecimal(),
                    ),
                    additionalInfo = ConsultQrisCashInAdditionalInfo(
                        fundType = "AGENT_TOPUP_FOR_USER_SETTLE",
                        merchantId = userData.merchantId ?: "",
                        qrisCacheKey = if (param.isOnUs()) null else param.tcicoCacheKey,
                        subScenario = (if (param.isOnUs()) {
                            // On-us codes send no cache key and the on-us subscenario; off-us
                            // codes send tcicoCacheKey with the off-us subscenario.
                            SubScenario.QRIS_CASH_IN_ON_US
                        } else SubScenario.QRIS_CASH_IN_OFF_US)
                        .invoke(),
                    ),
                )
            ),
            CashInMapper(5),
        )
    }
}
