package id.dana.food.danafooddata.amcs.datasource.model

import json.JsonName

data class RejectOrderResult(
    @JsonName("reject_order_reasons")
    val rejectOrderReasons: List<String>
)
