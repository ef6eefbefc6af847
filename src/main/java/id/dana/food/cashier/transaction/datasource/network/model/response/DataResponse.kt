/*
 * Describes a transaction record: amounts, dates, statuses, identifiers and optional extended
 * info.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class DataResponse(
  val amount: AmountResponse? = AmountResponse(),
  val feeAmount: AmountResponse? = AmountResponse(),
  val createdDate: String?,
  val holdStatus: Boolean?,
  val merchantOrderId: String?,
  val orderStatus: String?,
  val orderTitle: String?,
  val payMethod: String?,
  val paymentDate: String?,
  val subBizOrderType: String?,
  val transactionId: String?,
  val transactionType: String?,
  val productCode: String?,
  val nickname: String?,
  val extendInfo: ExtendInfoHotHistory? = null,
)
