/*
 * Pairs a mutable currency string with a BigDecimal amount, without validation.
 */
package id.dana.food.danafooddata.datasource.network.order.model

import java.math.BigDecimal

class MultiCurrencyMoney(
        var currency: String,
        var amount: BigDecimal
)
