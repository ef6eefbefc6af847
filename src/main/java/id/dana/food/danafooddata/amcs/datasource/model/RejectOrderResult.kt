/*
 * Lists order rejection reasons, which Gson reads from the reject_order_reasons JSON key.
 */
package id.dana.food.danafooddata.amcs.datasource.model

import com.google.gson.annotations.SerializedName

data class RejectOrderResult(
    @SerializedName("reject_order_reasons")
    val rejectOrderReasons: List<String>
)
