/*
 * Converts responses, errors and configs inside Rx chains, choosing the conversion by the index
 * given at construction. Most branches cast the input and delegate to a mapping extension. Index 1
 * builds help-center contacts from a config string, and index 3 returns a Single for error
 * recovery rather than a plain value. The result is typed Any, so callers cast it back to what
 * their index yields.
 */
package featureflag

import featureconfig.SplitSwitchReader
import app.home.presenter.mapAppVersion
import app.merchant.model.MerchantData
import app.observer.mapCashInError
import app.payment.qris.mapQrisErrorToState
import app.reportui.mapMerchantData
import app.transactionreceipt.toPrintViewState
import app.calvelix.SolreTecConfig
import appversion.AppVersion
import featureconfig.FeatureSplitConfig
import food.menudetail.mapUpdateError
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.constants.HelpConfigKey
import id.dana.food.cashier.help.datasource.model.HelpCenterConfigResponse
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import intro.mapError
import json.JsonParser
import io.reactivex.Single
import menu.presenter2.toUpdateError
import org.json.JSONArray
import org.json.JSONObject
import payment.response.CancelPaymentResponse
import payment.response.mapCancelPayments
import payment2.toCreatePaymentError
import io.reactivex.functions.Function
import settings.actions.toErrorState

class ResponseResultMapper(val index: Int) : Function<Any, Any> {


    override fun apply(p0: Any): Any {

        return when(index ) {
            0 -> SplitSwitchReader.a(RaldeLioConfigKey.BINDING, p0 as FeatureSplitConfig, false, 4)
            1 -> {
                val config = p0 as FeatureSplitConfig
                val key = HelpConfigKey.HELP_CENTER_KEY.invoke()
                var result: Any = HelpCenterConfigResponse("merchant.services@support.example", "+620000000001",
                    "+620000000002", "Minggu-Senin", "09.00", "22.00")
                val value = config.getString(key, false)
                // keeps the built-in contacts when the configured value is missing or can't be parsed
                if (HelpCenterConfigResponse::class.java.isAssignableFrom(JSONArray::class.java)) {
                    result = JSONArray(value ?: "") as HelpCenterConfigResponse
                } else if (value != null) {
                    var parsed: Any? = null
                    try {
                        val json = JSONObject(value)
                        // Round-tripping through JSONObject rejects non-object text early: a value
                        // of "[]" throws here, the catch leaves parsed null, and the defaults
                        // stay.
                        parsed = JsonParser().fromJson(HelpCenterConfigResponse::class.java, json.toString())
                    } catch (e: Exception) {
                    }
                    if (parsed != null) {
                        result = parsed
                    }
                }
                result as HelpCenterConfigResponse
            }
            2 -> (p0 as CancelPaymentResponse).mapCancelPayments()
            3 -> {
                val error = p0 as Throwable
                // Only an exact, case-sensitive message match becomes an amount of 0; a null
                // message or any other error is re-emitted, which suits a resume-on-error step.
                if (error.message == "TRANSACTION AMOUNT IS EMPTY") Single.just(0L) else Single.error<Long>(error)
            }
            // Wraps the list as it is; this cast does not check the element types.
            4 -> SolreTecConfig(p0 as List<Any>)
            5 -> (p0 as Throwable).mapCashInError()
            6 -> (p0 as MerchantData).mapMerchantData()
            7 -> (p0 as AppVersion).mapAppVersion()
            8 -> (p0 as Throwable).toErrorState()
            9 -> (p0 as Throwable).toCreatePaymentError()
            10 -> (p0 as Throwable).mapQrisErrorToState()
            11 -> (p0 as Throwable).mapError()
            12 -> (p0 as Boolean).toPrintViewState()
            13 -> (p0 as Throwable).toUpdateError()
            14 -> (p0 as Throwable).mapUpdateError()
            else -> (p0 as BaseResponse<*>).body as UpdateFoodResult
        }

    }
}
