/*
 * Drives a CPM payment screen by turning scanned auth codes and QR bitmaps into view states,
 * starting and cancelling payments, fetching transaction details and sending a scan analytics
 * event. Each asynchronous action builds a reactive chain that maps results to ViewState values
 * and turns errors into failure states instead of passing them on, then hands the chain to
 * subscribeTo. The payment and cancel flows first ask checkSnapCpm which of two backends to call.
 * A successful payment is stored in zenbeVex so a later retry can cancel that transaction.
 * findTlvValue parses the hex TLV form of an auth code to choose the issuer type.
 */
package app.zenbevex

import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import app.cashier.CashierSwitchNotifier
import app.cashier.CashierSwitchWriter
import app.location.DevicePaymentShopDependencies
import app.location.PaymentShopDependencies
import app.location.ShopPaymentDeviceDependencies
import app.payment.model.ZenbeVexCancelParam
import app.payment.model.TransactionDetailParam
import app.payment.param.ZenbeVexParam
import app.payment.result.ZenbeVex
import app.tracking.EventDispatch.dispatchAll
import analytics.MixpanelEvent
import contract.ConfigProvider
import cashier.usecase.PaymentShopDependencies as CancelZenbeVexUseCase
import cashier.usecase.GetTransactionDetailUseCase
import transaction.mapping.toTransactionModel as toTransactionDetailModel
import payment.cpm.ZenbeVexMixpanelModel
import payment.cpm.state.ZenbeVexView
import payment.cpm.state.ZenbeVexResult as ViewState
import qrcode.decodeBitmap
import id.dana.food.baseutil.tracker.CashierScanQrProperties
import id.dana.food.baseutil.tracker.EventKey
import id.dana.food.baseutil.tracker.EventProperty
import id.dana.food.baseutil.tracker.QrDecodeTypeProperties
import id.dana.food.cashierapp.zenbevex.enum_.ZenbeVexIssuerParam
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class ZenbeVexPresenter(
    private val appSchedulers: ConfigProvider,
    private val getZenbeVex: ShopPaymentDeviceDependencies,
    private val getTransactionDetail: GetTransactionDetailUseCase,
    private val checkZenbeVexTutorialFeature: CashierSwitchWriter,
    private val cancelZenbeVex: CancelZenbeVexUseCase,
    private val getPaymentSnapCpm: DevicePaymentShopDependencies,
    private val cancelPaymentSnapCpm: PaymentShopDependencies,
    private val checkSnapCpm: CashierSwitchNotifier,
) : ZenbeVexView() {

    /**
     * Assigned only when startCpmPayment succeeds, so every reader checks isInitialized before
     * use.
     */
    lateinit var zenbeVex: ZenbeVex

    override fun scheduler(): ConfigProvider = appSchedulers

    override fun onRetry() {
        // A retry can come before any payment has succeeded, so the cancel parameter then falls
        // back to empty ids.
        val param = if (::zenbeVex.isInitialized) {
            ZenbeVexCancelParam(zenbeVex.merchantTransId, zenbeVex.acquirementId)
        } else {
            ZenbeVexCancelParam("", "")
        }
        // The feature flag picks the cancel backend. It must match the backend chosen in
        // startCpmPayment, which uses the same flag.
        subscribeTo(subscribeOnScheduler {
            checkSnapCpm.invoke()
                .flatMap { enable ->
                    if (enable) cancelPaymentSnapCpm(param).toObservable()
                    else cancelZenbeVex(param).toObservable()
                }
                .map<ViewState> { ViewState.Reset }
                .onErrorReturn {
                    // A failed cancel is only reported with the transaction when one exists.
                    // Otherwise the screen is simply reset.
                    if (::zenbeVex.isInitialized) ViewState.FailedCancelTransactionCpm(it, zenbeVex)
                    else ViewState.Reset
                }
        }, null)
    }

    override fun onCancel() {
        subscribeTo(subscribeOnScheduler {
            checkZenbeVexTutorialFeature.invoke()
                .map<ViewState> { ViewState.SuccessCheckZenbeVexTutorialFeature(it) }
                .onErrorReturn { ViewState.SuccessCheckZenbeVexTutorialFeature(true) }
        }, null)
    }

    override fun showAuthCode(authCode: String) {
        if (authCode.contains("hQVDUFY")) {
            // The Base64 bytes are turned into lowercase hex, two characters per byte, which is
            // the form findTlvValue expects.
            val derecode: String = Base64.decode(authCode, Base64.NO_WRAP)
                .joinToString("") { "%02x".format(it) }
            // The value of tag 5a is read inside the value of tag 61. A missing tag yields "", so
            // the startsWith check fails and the code is classed as OFF_US.
            val state = if (findTlvValue(findTlvValue(derecode, "61"), "5a").startsWith("93600915")) ViewState.SuccessCheckQrEligibilityAndPropeties(authCode, QrDecodeTypeProperties.ON_US, ZenbeVexIssuerParam.ON_US)
            else ViewState.SuccessCheckQrEligibilityAndPropeties(authCode, QrDecodeTypeProperties.OFF_US, ZenbeVexIssuerParam.OFF_US)
            publish(state)
        } else {
            // Codes without the marker are not classified and the screen goes back to its initial
            // state.
            publish(ViewState.Initial)
        }
    }

    override fun showQrCode(bitmap: Bitmap) {
        subscribeTo(subscribeOnScheduler {
            // Idle is emitted first so the view can show progress before the decode result or
            // error arrives.
            decodeBitmap(bitmap)
                .map<ViewState> { ViewState.SuccessDecodeBitmap(it) }
                .onErrorReturn { ViewState.FailedDecodeBitmap(it) }
                .toObservable()
                .startWith(ViewState.Idle)
        }, null)
    }

    override fun startCpmPayment(
        shopId: Long,
        shopName: String,
        authCode: String,
        zenbeVexIssuerParam: ZenbeVexIssuerParam,
        appVersion: String,
    ) {
        // The device OS release is sent with the payment request together with the caller's app
        // version.
        val param = ZenbeVexParam(shopId, shopName, zenbeVexIssuerParam.value, authCode, appVersion, Build.VERSION.RELEASE)
        subscribeTo(subscribeOnScheduler {
            checkSnapCpm.invoke()
                .flatMap { enable ->
                    if (enable) getPaymentSnapCpm(param).toObservable()
                    else getZenbeVex(param).toObservable()
                }
                .map<ViewState> {
                    // This side effect keeps the result for onRetry. It runs only on success, so a
                    // failed attempt leaves any earlier value in place.
                    zenbeVex = it
                    ViewState.SuccessTransactionCpm(it)
                }
                .onErrorReturn { ViewState.FailedTransactionCpm(it) }
                .startWith(ViewState.Idle)
        }, null)
    }

    override fun showError(
        merchantTransId: String,
        backupShopId: String,
    ) {
        subscribeTo(subscribeOnScheduler {
            // The success state is emitted two seconds after the detail is fetched. A failure
            // keeps both ids so the view can still refer to the transaction.
            getTransactionDetail.execute(TransactionDetailParam(merchantTransId))
                .map<ViewState> { ViewState.SuccessTransactionDetail(it.toTransactionDetailModel()) }
                .delay(2, TimeUnit.SECONDS)
                .onErrorReturn { ViewState.FailedTransactionDetail(it, merchantTransId, backupShopId) }
                .toObservable()
        }, null)
    }

    override fun handleResult(
        builder: MixpanelEvent.MixpanelEventBuilder,
        source: String,
        zenbeVexMixpanelModel: ZenbeVexMixpanelModel,
    ) {
        builder.name = EventKey.CASHIER_SCAN_QR()
        builder.properties(JSONObject().apply {
            put(EventProperty.SOURCE(), source)
            put(CashierScanQrProperties.QR_DECODE_DURATION(), zenbeVexMixpanelModel.qrDecodeDuration)
            put( CashierScanQrProperties.QR_RESULT_DURATION(), zenbeVexMixpanelModel.qrResultDuration)
            // Null enum values are written as "" so every property key is always present in the
            // event.
            put(CashierScanQrProperties.QR_SOURCE(), zenbeVexMixpanelModel.qrSource?.value ?: "")
            put(CashierScanQrProperties.QR_DECODE_RESULT_TYPE(), zenbeVexMixpanelModel.qrDecodeResultType?.value
                        ?: "")
            put(CashierScanQrProperties.QR_DECODE_RESULT(), zenbeVexMixpanelModel.qrDecodeResult)
            put(CashierScanQrProperties.CAMERA_LIGHT_TURNED_ON(), zenbeVexMixpanelModel.cameraLightSetting)
        })
        dispatchAll(builder.build())
    }

    companion object {
        // Parses a hex encoded TLV string and returns the value of the given tag,
        // or "" when the tag is absent or the data cannot be parsed.
        fun findTlvValue(tlvString: String, targetTag: String): String {
            // Each byte needs two hex characters, so an odd length cannot be valid TLV.
            if (tlvString.length % 2 != 0) return ""
            // Every top-level tag is collected into a map and the target is looked up at the end.
            // A repeated tag keeps its last value, and empty input gives "".
            return mutableMapOf<String, String>().apply {
                var index = 0
                while (index < tlvString.length) {
                    try {
                        // Example "5a021234": tag 5a, cursor 2, length byte "02" at 2..4,
                        // valueStart 4, index 4+2*2=8, value "1234".
                        var cursor = index + 2
                        var tag = tlvString.substring(index, cursor)
                        // All low tag bits set: the tag continues in the next byte
                        if (tag.toInt(16) and 0x1F == 0x1F) {
                            tag += tlvString.substring(cursor, cursor + 2)
                            cursor += 2
                        }
                        var valueStart = cursor + 2
                        var lengthHex = tlvString.substring(cursor, valueStart).toInt(16)
                        if (lengthHex > 0x7F) {
                            // Long form: the low bits give the number of length bytes
                            val subLength = lengthHex - 0x80
                            // With length byte 0x81, subLength is 1, so the next two hex
                            // characters hold the real length. With 0x80, the substring is empty
                            // and toInt fails, which returns "".
                            val lengthEnd = subLength * 2 + valueStart
                            lengthHex = tlvString.substring(valueStart, lengthEnd).toInt(16)
                            valueStart = lengthEnd
                        }
                        // The length counts bytes, so it is doubled to count hex characters. index
                        // then points at the next tag.
                        index = lengthHex * 2 + valueStart
                        put(tag, tlvString.substring(valueStart, index))
                    } catch (e: NumberFormatException) {
                        // Any malformed or truncated field discards the whole parse rather than
                        // returning partial results.
                        return ""
                    } catch (e: IndexOutOfBoundsException) {
                        return ""
                    }
                }
            }[targetTag] ?: ""
        }
    }
}
