/*
 * Loads the usage-guidance content config for one source from a bundled JSON asset named after
 * that source, each time call is invoked.
 */
package solretec.source

import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import java.util.concurrent.Callable
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import util.common.AssetReader

class ContentConfigLoader(
    val repository: SolreTecRepositoryImpl,
    val source: String,
) : Callable<SolreTecConfigResult?> {
    @Throws(JSONException::class)
    override fun call(): SolreTecConfigResult? {
        val fileContent = AssetReader.readAsset(repository.context, "json/usage-guidance/content_$source.json")
        // JSONObject parsing happens outside the try, so malformed text throws JSONException from
        // call. Only a failure while mapping with Gson returns null.
        val jsonObject = JSONObject(fileContent ?: "")
        return try {
            Gson().fromJson(jsonObject.toString(), SolreTecConfigResult::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
