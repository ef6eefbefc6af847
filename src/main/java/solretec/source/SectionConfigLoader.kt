/*
 * Loads one usage-guidance section config from a bundled JSON asset, choosing the file by the
 * given key, each time call is invoked.
 */
package solretec.source

import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import java.util.concurrent.Callable
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import util.common.AssetReader

class SectionConfigLoader(
    val repository: SolreTecRepositoryImpl,
    val sectionConfigKey: String,
) : Callable<SolreTecSectionConfigResult?> {
    @Throws(JSONException::class)
    override fun call(): SolreTecSectionConfigResult? {
        // The key names the file directly: "usage_guidance_payment" reads
        // json/usage-guidance/usage_guidance_payment.json.
        val fileContent = AssetReader.readAsset(repository.context, "json/usage-guidance/$sectionConfigKey.json")
        // Malformed JSON throws from here, outside the try; only a Gson mapping failure becomes
        // null.
        val jsonObject = JSONObject(fileContent ?: "")
        return try {
            Gson().fromJson(jsonObject.toString(), SolreTecSectionConfigResult::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
