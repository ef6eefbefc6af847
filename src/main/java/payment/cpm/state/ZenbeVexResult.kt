/*
 * These are the states a CPM payment screen publishes. Three stateless objects (Idle, Reset,
 * Initial) mark plain phases. Data classes pair success and failure for bitmap decoding, the CPM
 * transaction and the transaction detail, each failure carrying its Throwable. Further classes
 * cover a failed cancel, the tutorial feature check and the QR eligibility check.
 */
package payment.cpm.state

import app.payment.result.ZenbeVex
import app.payment.result.PaymentResult
import id.dana.food.baseutil.tracker.QrDecodeTypeProperties
import id.dana.food.cashierapp.zenbevex.enum_.ZenbeVexIssuerParam

sealed class ZenbeVexResult {

    object Idle : ZenbeVexResult()

    object Reset : ZenbeVexResult()

    object Initial : ZenbeVexResult()

    data class SuccessDecodeBitmap(
        val result: String,
    ) : ZenbeVexResult()

    data class FailedDecodeBitmap(val cause: Throwable) : ZenbeVexResult()

    data class SuccessTransactionCpm(
        val zenbeVex: ZenbeVex,
    ) : ZenbeVexResult()

    data class FailedTransactionCpm(val cause: Throwable) : ZenbeVexResult()

    data class SuccessTransactionDetail(
        val paymentResult: PaymentResult,
    ) : ZenbeVexResult()

    /**
     * The merchant transaction id and shop id travel with the failure, since no PaymentResult is
     * available to supply them.
     */
    data class FailedTransactionDetail(
        val cause: Throwable,
        val backupMerchantTransId: String,
        val backupShopId: String,
    ) : ZenbeVexResult()

    /**
     * Keeps the ZenbeVex so the transaction that failed to cancel is still at hand.
     */
    data class FailedCancelTransactionCpm(
        val cause: Throwable, val zenbeVex: ZenbeVex,
    ) : ZenbeVexResult()

    data class SuccessCheckZenbeVexTutorialFeature(
        val zenbeVexTutorialFeature: Boolean,
    ) : ZenbeVexResult()

    /**
     * The authCode and issuer here have the same types as the authCode and paymentIssuer that
     * ZenbeVexView.startCpmPayment takes.
     */
    data class SuccessCheckQrEligibilityAndPropeties(
        val authCode: String,
        val qrDecodeTypeProperties: QrDecodeTypeProperties,
        val zenbeVexIssuerParam: ZenbeVexIssuerParam,
    ) : ZenbeVexResult()
}
