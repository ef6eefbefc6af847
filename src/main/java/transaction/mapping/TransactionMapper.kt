/*
 * Maps a transaction detail response into a payment result, a shop result and a transaction detail
 * model. Each conversion first picks one Detail, preferring a refund entry. It then reads the
 * first payment detail of that Detail's first order detail, with default objects used for missing
 * entries. The detail model picks its type, issuer, customer and reference fields by product code
 * and network scenario.
 */
package transaction.mapping

import app.payment.model.Detail
import app.payment.model.OrderDetail
import app.payment.model.TransactionDetail
import app.payment.result.PaymentDetail
import app.payment.result.PaymentResult
import id.dana.food.cashier.shop.datasource.network.model.ShopAddress
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.cashier.transaction.BizOrderType
import id.dana.food.cashier.transaction.TransactionNetworkScenario
import id.dana.food.cashier.transaction.enum_.ProductCodes
import id.dana.food.cashierapp.transaction.enum_.TransactionType
import id.dana.food.cashierapp.transactiondetails.model.PayMethod
import json.JsonParser
import transactiondetails.model.TransactionDetailModel

/**
 * An empty list yields a default Detail, and the early return keeps first() from throwing.
 * Otherwise the first refund entry wins; for example, entries typed payment then refund return the
 * refund one.
 */
fun List<Detail>.pickRefundOrFirst(): Detail {
  firstOrNull() ?: return Detail()
  return firstOrNull { it.bizOrderType == TransactionType.REFUND() } ?: first()
}

/**
 * Missing order details or payment details fall back to default-constructed objects, so callers
 * always get a PaymentDetail.
 */
fun Detail.findFirstItem(): PaymentDetail {
  return (orderDetailList.firstOrNull() ?: OrderDetail())
      .payment
      .paymentDetailList
      .firstOrNull() ?: PaymentDetail()
}

/**
 * True for either of two product codes; the transaction type mapping depends on it.
 */
fun Detail.isCashOutProduct(): Boolean {
  return productCode == ProductCodes.KYB_CO() ||
    productCode == ProductCodes.KA()
}
/**
 * Order fields come from the picked detail, and the pay method, institution and card fields come
 * from its first payment detail.
 */
fun TransactionDetail.toTransactionModel(): PaymentResult {
  val detail = details.pickRefundOrFirst()
  val paymentDetail = detail.findFirstItem()
  return PaymentResult(
    bizOrderId = detail.bizOrderId,
    merchantTransId = detail.merchantTransId,
    shopId = detail.mappedExtendInfo.shopInfo.shopId,
    amount = detail.totalAmount.value,
    feeAmount = detail.feeAmount.value,
    orderStatus = detail.orderStatus,
    bizScenario = detail.bizScenario,
    payMethod = paymentDetail.payMethod,
    instId = paymentDetail.instId,
    cardLast4Digits = paymentDetail.cardLast4Digits,
    issuingBankCode = paymentDetail.issuingBankCode,
  )
}

fun TransactionDetail.toShopResult(): ShopResult {
  val shopInfo = details.pickRefundOrFirst().mappedExtendInfo.shopInfo
  // The shop address arrives as a JSON string and is parsed into a ShopAddress, which the declared
  // type allows to be null.
  val address: ShopAddress? = JsonParser().parse(ShopAddress::class.java, shopInfo.shopAddress)
  return ShopResult(
    mainName = shopInfo.shopName,
    externalShopId = shopInfo.externalShopId,
    shopAddress = address,
  )
}

fun TransactionDetail.toTransactionRequest(): TransactionDetailModel {
  val detail = details.pickRefundOrFirst()
  val createdTime = detail.orderCreatedTime
  val orderStatus = detail.findFirstItem().status

  // Order matters: a non-empty CPM issuer id beats the cash-out checks, and off-us cash-out is
  // tested before the plain cash-out case so the unflagged product gets CASH_OUT_OFF_US.
  val productBizOrderType = when {
    detail.mappedExtendInfo.emvcoCpmIssuerInfo.issuerId.isNotEmpty() -> BizOrderType.CPM()
    detail.isCashOutProduct() && !detail.mappedExtendInfo.emvcoCodeInfo.onUs -> BizOrderType.CASH_OUT_OFF_US()
    detail.isCashOutProduct() -> BizOrderType.CASH_OUT()
    else -> detail.bizOrderType
  }

  val totalAmount = detail.totalAmount.value
  val feeAmount = detail.feeAmount.value
  val amount = detail.amount.value

  // Same lookup as findFirstItem, but it keeps the whole payment detail list for the pay methods.
  val paymentDetailList = (detail.orderDetailList.firstOrNull() ?: OrderDetail()).payment.paymentDetailList

  return TransactionDetailModel(
    orderCreatedTime = createdTime, // transaction creation time
    paymentDetailStatus = orderStatus,
    transactionType = productBizOrderType, // transaction type
    totalPayment = totalAmount, // total amount
    feeAmount = feeAmount,
    amount = amount,
    payMethods = if (paymentDetailList.isEmpty()) {
      emptyList()
    } else {
      // Blank pay methods are dropped; for example, methods A and an empty string give a list with
      // only A.
      paymentDetailList
        .filter { it.payMethod.isNotEmpty() }
        .map {
          it.payMethod
        }
    },
    issuerName = when {
      // Under MPM acquirer the EMVCo issuer name is used even when it is empty. Otherwise a
      // non-empty CPM issuer name is used, or else an empty string.
      detail.mappedExtendInfo.networkScenario == TransactionNetworkScenario.MPM_ACQUIRER.scenario ->
        detail.mappedExtendInfo.emvcoIssuerInfo.issuerName

      detail.mappedExtendInfo.emvcoCpmIssuerInfo.issuerName.isNotEmpty() ->
        detail.mappedExtendInfo.emvcoCpmIssuerInfo.issuerName

      else -> ""
    },
    reason = detail.reason,
    partnerRoleId = detail.partnerRoleId,
    bizOrderType = detail.bizOrderType,
    bizOrderId = detail.bizOrderId,
    merchantTransId = detail.merchantTransId,
    customerPan = when (detail.mappedExtendInfo.networkScenario) {
      "",
      TransactionNetworkScenario.CPM_ISSUER.scenario,
      TransactionNetworkScenario.CPM_ACQUIRER.scenario,
        -> {
        // An empty network scenario is grouped with the CPM cases and reads the CPM issuer PAN.
        // MPM issuer reads the code info source account, and any other scenario gives an empty
        // string.
        detail.mappedExtendInfo.emvcoCpmIssuerInfo.customerPan
      }

      TransactionNetworkScenario.MPM_ACQUIRER.scenario -> {
        detail.mappedExtendInfo.emvcoIssuerInfo.customerPan
      }

      TransactionNetworkScenario.MPM_ISSUER.scenario -> {
        detail.mappedExtendInfo.emvcoCodeInfo.fromAccount
      }

      else -> {
        ""
      }
    },
    customerName = when (detail.mappedExtendInfo.networkScenario) {
      "",
      TransactionNetworkScenario.CPM_ISSUER.scenario,
      TransactionNetworkScenario.CPM_ACQUIRER.scenario,
        -> {
        // The customer name is filled only for the empty and CPM scenarios.
        detail.mappedExtendInfo.emvcoCpmIssuerInfo.customerName
      }

      else -> {
        ""
      }
    },
    merchantTransType = detail.mappedExtendInfo.merchantTransType,
    isRefunded = detail.isRefunded == "1",
    refBizOrderId = detail.refBizOrderId,
    orderStatus = detail.orderStatus,
    merchantLogo = merchantLogo,
    orderTitle = detail.orderTitle,
    nickname = detail.nickname,
    productCode = detail.productCode,
    merchantNameLocation = detail.mappedExtendInfo.emvcoCodeInfo.merchantNameLocation,
    merchantPan = when {
      // The CPM merchant PAN takes priority; when empty the EMVCo code info merchant PAN is used.
      detail.mappedExtendInfo.emvcoCpmIssuerInfo.merchantPan.isNotEmpty() -> detail.mappedExtendInfo.emvcoCpmIssuerInfo.merchantPan
      else -> detail.mappedExtendInfo.emvcoCodeInfo.merchantPan
    },
    loginId = detail.loginId,
    referenceNumber = when (detail.mappedExtendInfo.networkScenario) {
      // For CPM acquirer, the first order detail paying by network pay supplies the reference, read
      // from its first payment detail's serial number; no match gives an empty string.
      TransactionNetworkScenario.CPM_ACQUIRER.scenario -> {
        detail
          .orderDetailList
          .firstOrNull { details ->
            details.payment.paymentDetailList.any {
              it.payMethod == PayMethod.NETWORK_PAY()
            }
          }
          .let {
            // first() cannot throw here, because the matched order detail has at least one payment
            // detail.
            it?.payment?.paymentDetailList?.first()?.extendInfo?.externalSerialNo
          } ?: ""
      }

      // A null from either branch, or any scenario other than the two CPM ones, ends as an empty
      // string through the trailing elvis.
      TransactionNetworkScenario.CPM_ISSUER.scenario -> detail.mappedExtendInfo?.emvcoCpmAcquirerInfo?.retrievalReferenceNumber
      else -> null
    } ?: "",
    subBizOrderStatus = detail.subBizOrderStatus,
  )
}
