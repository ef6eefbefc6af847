/*
 * Converts an AmountResponse to Amount2, dividing the value by 100 and truncating.
 */
package app.cashier.mapper

import app.payment.model.Amount2
import id.dana.food.cashier.transaction.datasource.network.model.response.AmountResponse

object AmountMapper {
    @JvmStatic
    fun toAmountModel(amountResponse: AmountResponse): Amount2 {
        // A null currency gives "", a null value gives "0", and a value of 12345 gives "123".
        return Amount2(
            amountResponse.currency?:"",
            amountResponse.value?.let {
                (it.toLong() / 100).toString()
            } ?: "0"
        )
    }
}
