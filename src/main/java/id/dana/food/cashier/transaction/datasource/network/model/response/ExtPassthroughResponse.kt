/*
 * Wraps one merchant transaction type, which Gson reads from the MERCHANT_TRANS_TYPE JSON key.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

import com.google.gson.annotations.SerializedName

data class ExtPassthroughResponse(
    @field:SerializedName("MERCHANT_TRANS_TYPE")
    val merchantTransType: String? = ""
)
