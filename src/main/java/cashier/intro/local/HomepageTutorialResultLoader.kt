/*
 * Reads the homepage tutorial result asset for one group and parses it into an IntroResult. It
 * returns null if the asset is absent or cannot be parsed.
 */
package cashier.intro.local

import util.common.AssetReader
import id.dana.food.cashier.intro.datasource.model.IntroResult
import java.util.concurrent.Callable
import json.JsonParser
import org.json.JSONObject

class HomepageTutorialResultLoader(private val introRepository: IntroRepository, private val
introGroup: String) : Callable<IntroResult> {

    override fun call(): IntroResult? {
        // The group is put after a content_ prefix, so group "g" reads
        // json/homepage-tutorial/content_g.json.
        val jsonContent =
            AssetReader.readAsset(introRepository.context, "json/homepage-tutorial/content_$introGroup.json")
        return jsonContent?.let {
            // Exceptions thrown while parsing are caught here and turned into null.
            try {
                JSONObject(it).run {
                    JsonParser().fromJson(IntroResult::class.java, toString())
                }
            } catch (exception: Exception) {
                null
            }
        }
    }
}
