package id.dana.food.cashier.transaction.datasource.network.model.response

/**
 * One entry of a transaction's details as the server sends it: the network side of
 * app.payment.model.Detail, field for field.
 */
data class DetailResponse(
    val bizOrderId: String? = "",
    val bizOrderType: String? = "",
    val mappedExtendInfo: MappedExtendInfoResponse? = MappedExtendInfoResponse(),
    val merchantTransId: String? = "",
    val merchantName: String? = "",
    val orderCreatedTime: String? = "",
    val orderDetailList: List<OrderDetailResponse>? = emptyList(),
    val partnerRoleId: String? = "",
    val reason: String? = "",
    val totalAmount: AmountResponse? = AmountResponse(),
    val feeAmount: AmountResponse? = AmountResponse(),
    val amount: AmountResponse? = AmountResponse(),
    val isRefunded: String? = "",
    val refBizOrderId: String? = "",
    val orderStatus: String? = "",
    val orderTitle: String? = "",
    val nickname: String? = "",
    val productCode: String? = "",
    val bizScenario: String? = "",
    val subBizOrderStatus: String? = "",
    val loginId: String? = ""
)
