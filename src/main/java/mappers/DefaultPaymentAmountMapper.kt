/*
 * Maps data-layer values by kind as an RxJava Function over Any. Kind 7 converts a transaction
 * detail response field by field: missing strings become empty, missing lists become empty lists,
 * a missing shop info becomes ShopInfo() and a missing amount becomes IDR "0". Kind 2 negates a
 * Boolean, and any other kind throws IllegalArgumentException.
 */
package mappers

import app.payment.model.Amount
import app.payment.model.Detail
import app.payment.model.MappedExtendInfo
import app.payment.model.OrderDetail
import app.payment.model.ShopInfo
import app.payment.model.TransactionDetail
import app.payment.result.Payment
import app.payment.result.PaymentDetail
import id.dana.food.cashier.transaction.datasource.network.model.response.AmountResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.DetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import io.reactivex.functions.Function

/**
 * The response mappers of the data layer, chosen by kind. Kind 7: a transaction detail response
 * becomes the app's TransactionDetail (absent values take the model's defaults; the EMVCo
 * blocks keep their empty defaults). Kind 2: the Ingenico-device flag becomes whether the feature
 * may show (everywhere but on those terminals).
 */
class DefaultPaymentAmountMapper(private val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        // A kind-7 input that is not a TransactionDetailResponse fails the cast with
        // ClassCastException; a null detailList or merchantLogo becomes empty.
        7 -> (t as TransactionDetailResponse).let { response ->
            TransactionDetail(response.detailList.orEmpty().map { it.toDetail() }, response.merchantLogo.orEmpty())
        }
        2 -> !(t as Boolean)
        else -> throw IllegalArgumentException("No mapper of kind $kind")
    }

    /**
     * A null response and each null field fall back separately: a null currency gives "IDR" and a
     * null value gives "0", so a response with currency "USD" and no value maps to Amount("USD",
     * "0").
     */
    private fun AmountResponse?.toAmount() = Amount(this?.currency ?: "IDR", this?.value ?: "0")

    private fun DetailResponse.toDetail() = Detail(
        bizOrderId = bizOrderId.orEmpty(),
        bizOrderType = bizOrderType.orEmpty(),
        mappedExtendInfo = MappedExtendInfo(
            networkScenario = mappedExtendInfo?.networkScenario.orEmpty(),
            shopInfo = mappedExtendInfo?.shopInfoResponse?.let {
                // When the shop info block is present, its null fields become empty strings; only
                // an absent block falls back to ShopInfo().
                ShopInfo(it.externalShopId.orEmpty(), it.shopId.orEmpty(), it.shopName.orEmpty(), it.shopAddress.orEmpty())
            } ?: ShopInfo()
        ),
        merchantTransId = merchantTransId.orEmpty(),
        merchantName = merchantName.orEmpty(),
        orderCreatedTime = orderCreatedTime.orEmpty(),
        orderDetailList = orderDetailList.orEmpty().map { order ->
            OrderDetail(Payment(order.payment?.paymentDetailList.orEmpty().map {
                // instId, cardLast4Digits and issuingBankCode are copied as they are, so they stay
                // null when absent, unlike the other payment fields.
                PaymentDetail(
                    payMethod = it.payMethod.orEmpty(),
                    paymentTerminal = it.paymentTerminal.orEmpty(),
                    status = it.status.orEmpty(),
                    instId = it.instId,
                    cardLast4Digits = it.cardLast4Digits,
                    issuingBankCode = it.issuingBankCode
                )
            }))
        },
        partnerRoleId = partnerRoleId.orEmpty(),
        reason = reason.orEmpty(),
        totalAmount = totalAmount.toAmount(),
        feeAmount = feeAmount.toAmount(),
        amount = amount.toAmount(),
        isRefunded = isRefunded.orEmpty(),
        refBizOrderId = refBizOrderId.orEmpty(),
        orderStatus = orderStatus.orEmpty(),
        orderTitle = orderTitle.orEmpty(),
        nickname = nickname.orEmpty(),
        productCode = productCode.orEmpty(),
        bizScenario = bizScenario.orEmpty(),
        subBizOrderStatus = subBizOrderStatus.orEmpty(),
        loginId = loginId.orEmpty()
    )
}
