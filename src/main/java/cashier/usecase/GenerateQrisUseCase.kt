/*
 * Generates a dynamic QRIS for an order. It fetches the bound account data, then flat-maps it
 * through QrParseErrorHandler, which is given this use case and the order parameter.
 */
package cashier.usecase

import app.binding.usecase.BoundAccountDataUseCase
import app.cashier2.CashierApi
import app.payment.mapping.QrParseErrorHandler
import app.payment.model.OrderParam
import app.helpers.toSingle
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult

class GenerateQrisUseCase(
    val paymentRepository: CashierApi,
    val getBindedAccountData: BoundAccountDataUseCase,
) {

    @Suppress("UNCHECKED_CAST")
    fun execute(param: OrderParam): Single<GenerateQrisResult> {
        val source = getBindedAccountData.getBoundAccountData().toSingle()
        val func = QrParseErrorHandler(4, this, param)
        // The cast only adapts the handler's type. The handler runs when the returned Single is
        // subscribed.
        return SingleFlatMap(source, func as Function<Any, SingleSource<GenerateQrisResult>>)
    }
}
