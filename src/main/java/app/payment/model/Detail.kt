/*
 * Holds one order's details: identifiers, merchant and user fields, status strings, the order line
 * list, and total, fee and plain amounts.
 */
package app.payment.model

/**
 * Every field has a default (empty strings, an empty list, default Amount and MappedExtendInfo),
 * so a Detail can be built from partial data without nulls.
 */
data class Detail(
    val bizOrderId: String = "",
    val bizOrderType: String = "",
    val mappedExtendInfo: MappedExtendInfo = MappedExtendInfo(),
    val merchantTransId: String = "",
    val merchantName: String = "",
    val orderCreatedTime: String = "",
    val orderDetailList: List<OrderDetail> = emptyList(),
    val partnerRoleId: String = "",
    val reason: String = "",
    val totalAmount: Amount = Amount(),
    val feeAmount: Amount = Amount(),
    val amount: Amount = Amount(),
    val isRefunded: String = "",
    val refBizOrderId: String = "",
    val orderStatus: String = "",
    val orderTitle: String = "",
    val nickname: String = "",
    val productCode: String = "",
    val bizScenario: String = "",
    val subBizOrderStatus: String = "",
    val loginId: String = ""
)
