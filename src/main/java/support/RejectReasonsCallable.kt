/*
 * Looks up the localized reject-order-reasons entry in the "Common" config and maps it to a list
 * through RejectReasonMapper.
 */
package support

import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.ConfigSdk
import mapper.RejectReasonMapper
import org.json.JSONArray
import util.common.AssetReader
import java.util.concurrent.Callable
import kotlin.collections.emptyList

internal class RejectReasonsCallable(
    private val common: SupportManager
) : Callable<List<Any>?> {

    override fun call(): List<Any>? {
        val commonFeature: JSONObject = ConfigSdk.instance.getConfig("Common")!!
        // A missing entry returns null, while an entry that fails to parse returns an empty list,
        // so callers can tell the two cases apart.
        val result = commonFeature.get(
            common.getLocalizedValue(commonFeature, "reject_order_reasons")
        ) ?: return null
        return try {
            RejectReasonMapper.parse(JSONArray(result.toString()))
        } catch (e: Exception) {
            emptyList()
        }
    }

}
