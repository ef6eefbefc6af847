/*
 * Reads the customer-service contact block from the "Common" remote config and parses it into a
 * CsContactResult on whatever thread runs call().
 */
package support

import com.alipay.plus.android.config.sdk.ConfigSdk
import id.dana.food.danafooddata.amcs.datasource.model.CsContactResult
import json.JsonParser
import org.json.JSONObject
import util.common.AssetReader
import java.util.concurrent.Callable

internal class CsContactCallable(
    private val common: SupportManager
) : Callable<CsContactResult?> {
    override fun call(): CsContactResult? {
        // Throws if the "Common" config is absent, and because this sits outside the try, that
        // failure reaches the caller.
        val commonFeature: com.alibaba.fastjson.JSONObject = ConfigSdk.instance.getConfig("Common")!!
        val contactResult =
            AssetReader.optJsonObject(
                commonFeature,
                common.getLocalizedValue(commonFeature, "cs_contact")
            )
        // Any parse failure is swallowed and returned as a null result.
        return try {
            parseJson(contactResult.toString())
        } catch (e: Exception) {
            null
        }
    }

    private fun parseJson(jsonString: String): CsContactResult? {
        val jsonParser = JsonParser()
        val jsonObject = JSONObject(jsonString)
        return jsonParser.parse(CsContactResult::class.java, jsonObject.toString())
    }
}
