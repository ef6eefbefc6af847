package id.dana.food.cashier.transaction.datasource.network.model.response

import oe.b_2

/**
 * The property name differs from the MERCHANT_TRANS_TYPE key the annotation names.
 */
data class ExtPassthroughResponse(
    @field:b_2("MERCHANT_TRANS_TYPE")
    val merchantTransType: String? = ""
)
