package id.dana.food.danafooddata.amcs.datasource.model

import com.google.gson.annotations.SerializedName as JsonName

data class RejectOrderResult(
    @JsonName("reject_order_reasons")
    val rejectOrderReasons: List<String>
)
