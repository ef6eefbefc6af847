/*
 * Maps network responses, configs and errors into app models and UI states through one class whose
 * kind code picks the conversion. The one-argument apply serves both the AndroidX and RxJava
 * function interfaces. The two-argument apply combines pairs, such as a help-center config with a
 * flag. parse reads a filename-and-contents JSON object into FileContents regardless of kind.
 */
package app.payment.mapping

import android.util.Base64
import android.util.JsonReader
import app.binding.BindAccountData
import app.cashin.CashInToken
import cashin.CashInState
import payment.response.CreatePaymentResponse
import defaultamount.DefaultAmountState
import app.network.error.GenericException
import featureconfig.FeatureSplitConfig
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.helpcenter.HelpCenterConfig
import helpcenterconfig.HelpCenterConfigResponse2
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.binding.datasource.network.model.response.BindAccountResponse
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.payment.datasource.network.model.response.CashInTokenResponse
import app.shop.state.ShopState
import app.payment.CreatePaymentResult
import io.reactivex.Single
import report.FileContents
import reportjson.ReportJsonParser
import responselist.ResponseListMapper
import app.result.Result as Result2
import app.transactionreceipt.TransactionDetailState
import transactiondetails.model.TransactionInfo
import java.io.IOException

/**
 * apply(t) branches on kinds 2–8 and 10–12 and sends every other kind to the TransactionInfo
 * branch. apply(t1, t2) handles kind 9 and merges lists for every other kind.
 */
public class ResponseMapper(public val kind: Int) : androidx.arch.core.util.Function<Any, Any?>, Function<Any, Any?>, BiFunction<Any, Any, Any>, ReportJsonParser.ParseCallback {
    /**
     * The argument is named throwable, but it holds whatever the stream emits for the current
     * kind: a response, a config, a list, a string or an error.
     */
    override fun apply(t: Any): Any? {
        val throwable = t

        return when (kind) {
            // Kind 2 ignores its input and returns a Single that fails with GenericException
            // instead of throwing directly.
            2 -> Single.error<Any?>(GenericException())
            3 -> {
                throwable as BindAccountResponse
                BindAccountData(
                    loginUrl = throwable.loginUrl,
                    state = throwable.state,
                    requestId = throwable.requestId
                )
            }
            4 -> {
                throwable as FeatureSplitConfig
                // Kind 4 yields the homepage tutorial switch from the split config as a Boolean.
                throwable.getSplitBoolean(RaldeLioConfigKey.HOMEPAGE_TUTORIAL_FEATURE.invoke())
            }
            5 -> {
                throwable as CreatePaymentResponse
                CreatePaymentResult(
                    responseCode = throwable.responseCode,
                    responseMessage = throwable.responseMessage,
                    referenceNo = throwable.referenceNo,
                    partnerReferenceNo = throwable.partnerReferenceNo,
                    transactionDate = throwable.transactionDate,
                    description = throwable.additionalInfo?.description
                )
            }
            6 -> {
                throwable as CashInTokenResponse
                CashInToken(throwable.token, throwable.expiryDate)
            }
            7 -> {
                throwable as String
                // Kind 7 turns an empty string into a stream error by throwing a bare Throwable.
                // For example, "" fails, while "abc" passes through unchanged.
                if (throwable.isEmpty()) throw Throwable()
                throwable
            }
            8 -> CashInState.Failed(throwable as Throwable)
            // Each element is converted with toString, so [5000, 10000] becomes ["5000", "10000"]
            // and a null element becomes "null".
            10 -> DefaultAmountState.SuccessGetDefaultAmount((throwable as List<*>).map { it.toString() })
            11 -> {
                val e = throwable as Throwable
                Result2.Failed(e)
            }
            // An error reads as the default amount switched off.
            12 -> ShopState.SuccessCheckDefaultPaymentAmount(false)
            else -> TransactionDetailState.Success(throwable as TransactionInfo)
        }
    }

    override fun apply(t1: Any, t2: Any): Any =
        when (kind) {
            9 -> {
                t1 as HelpCenterConfig
                t2 as Boolean
                // The config fields are copied in order, and the Boolean from the second source
                // goes last.
                HelpCenterConfigResponse2(
                    t1.email,
                    t1.callCenter,
                    t1.waNumber,
                    t1.operationalDays,
                    t1.operationalHoursStart,
                    t1.operationalHoursEnd,
                    t2
                )
            }
            else -> ResponseListMapper.Merger.merge(t1 as List<*>, t2 as BaseResponse<*>)
        }

    @Throws(IOException::class)
    override fun parse(jsonParser: JsonReader): Any {
        val converter = ReportJsonParser.converter
        jsonParser.beginObject()
        var filenameStr: String? = null
        var contentsStr: ByteArray? = null

        while (jsonParser.hasNext()) {
            when (jsonParser.nextName()) {
                "contents" -> {
                    // contents is Base64 text without line wrapping; malformed input makes decode
                    // throw IllegalArgumentException.
                    val decoded = Base64.decode(jsonParser.nextString(), Base64.NO_WRAP)
                    val value = decoded
                    if (value == null) {
                        throw NullPointerException("Null contents")
                    } else {
                        contentsStr = value
                    }
                }
                "filename" -> {
                    val value = jsonParser.nextString()
                    if (value == null) {
                        throw NullPointerException("Null filename")
                    } else {
                        filenameStr = value
                    }
                }
                else -> jsonParser.skipValue()
            }
        }
        jsonParser.endObject()

        // Collects the names of absent fields, so if both are missing the message reads "Missing
        // required properties: filename contents".
        var missing: String
        if (filenameStr == null) {
            missing = " filename"
        } else {
            missing = ""
        }
        if (contentsStr == null) {
            missing += " contents"
        }

        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // Reaching this line means both fields were found, so neither is null.
        return FileContents(filenameStr, contentsStr)
    }
}
