/*
 * Converts a network MultiCurrencyMoney into Amount, passing currency then amount positionally.
 */
package order.mapper

import id.dana.food.danafoodapp.order.model.Amount
import id.dana.food.danafooddata.datasource.network.order.model.MultiCurrencyMoney

fun MultiCurrencyMoney.toAmount(): Amount {
    return Amount(currency, amount)
}
