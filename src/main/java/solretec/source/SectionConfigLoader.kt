package solretec.source

import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import java.util.concurrent.Callable
import ne.i_2
import org.json.JSONException
import org.json.JSONObject
import util.common.AssetReader

class SectionConfigLoader(
    val repository: SolreTecRepositoryImpl,
    val sectionConfigKey: String,
) : Callable<SolreTecSectionConfigResult?> {
    @Throws(JSONException::class)
    override fun call(): SolreTecSectionConfigResult? {
        val fileContent = AssetReader.readAsset(repository.context, "json/usage-guidance/$sectionConfigKey.json")
        // A missing asset becomes an empty string, which JSONObject rejects with a JSONException;
        // this happens before the try, so it reaches the caller instead of becoming null.
        val jsonObject = JSONObject(fileContent ?: "")
        // Only a failure while mapping the JSON to the result type is turned into null.
        return try {
            i_2().b(SolreTecSectionConfigResult::class.java, jsonObject.toString())
        } catch (e: Exception) {
            null
        }
    }
}
