/*
 * Turns a ShopResult into a QRIS request. Its main name, or an empty string, goes with the stored
 * amount to the dynamic QRIS use case, whose result is mapped through DataClearer with that shop.
 */
package cashier.usecase

import app.callbacks.DataClearer
import app.payment.model.OrderParam
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import id.dana.food.cashier.shop.datasource.network.model.ShopResult

class ShopQrisMapper(
    val generateQrisUseCase: GenerateQrisDependencies,
    val amount: Int,
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val result = o as ShopResult
        val mainName = result.mainName ?: ""
        val qris = generateQrisUseCase.generateDynamicQris.execute(OrderParam(amount, mainName))
        val clearer = DataClearer(result, 8)
        return SingleMap(qris, clearer)
    }
}
