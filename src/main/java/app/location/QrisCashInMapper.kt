/*
 * Sends a QRIS cash-in creation request once a hash token and a shop id are known. apply takes a
 * pair of them and builds a QrisCashInRequest from the decoded QR's login id and user id plus the
 * amount. It then maps the repository's Single through DispatchingCallback, given the decoded info
 * and kind 5.
 */
package app.location

import app.listeners.DispatchingCallback
import id.dana.food.cashier.payment.datasource.network.model.request.MoneyBigDecimal
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInAdditionalInfo
import id.dana.food.cashier.payment.datasource.network.model.request.QrisCashInRequest
import id.dana.food.cashier.payment.enums.FundType
import id.dana.food.cashier.payment.enums.SubScenario
import kotlin.Pair
import money.inMoneyBigDecimal
import app.payment.result.DecodeQrisInfo
import onus.isOnUs
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap

/**
 * Of owner, only its cashier API is used here.
 */
class QrisCashInMapper constructor(
    val owner: QrisCashInUseCase,
    val amount: Int,
    val param: DecodeQrisInfo,
) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        // The pair's first value becomes hashToken and its second shopId. A non-Pair input throws
        // here, while non-String elements are not checked until they are used.
        val pair = it as Pair<String, String>
        return SingleMap(
            owner.paymentRepository.createQrisCashIn(
                QrisCashInRequest(
                    customerNumber = param.loginId,
                    amount =
                    MoneyBigDecimal(
                        value = amount.inMoneyBigDecimal(),
                    ),
                    shopId = pair.second,
                    additionalInfo = QrisCashInAdditionalInfo(
                        fundType = FundType.AGENT_TOPUP_FOR_USER_SETTLE
                            .invoke(),
                        qrisCacheKey = if (param.isOnUs()) null else param.tcicoCacheKey,
                        subScenario = (if (param.isOnUs()) {
                            // An on-us code sends a null cache key with the on-us subscenario. An
                            // off-us code sends tcicoCacheKey with the off-us one.
                            SubScenario.QRIS_CASH_IN_ON_US
                        } else SubScenario.QRIS_CASH_IN_OFF_US)
                        .invoke(),
                        userId = param.userId,
                    ),
                    hashToken = pair.first,
                ),
            ),
            DispatchingCallback(param, 5),
        )
    }


}
