/*
 * Reads the homepage tutorial content asset named by key and parses it into an IntroContent. A
 * missing asset or any failure while parsing gives null.
 */
package cashier.intro.local

import util.common.AssetReader
import id.dana.food.cashier.intro.datasource.model.IntroContent
import java.util.concurrent.Callable
import json.JsonParser
import org.json.JSONObject

class HomepageTutorialContentLoader(private val introRepository: IntroRepository, private val key: String)
    : Callable<IntroContent> {

    override fun call(): IntroContent? {
        // The key is used as the file name with no prefix, so key "x" reads
        // json/homepage-tutorial/x.json.
        val jsonContent = AssetReader.readAsset(introRepository.context, "json/homepage-tutorial/$key.json")
        return jsonContent?.let {
            // Any exception thrown while parsing is swallowed here and the result becomes null.
            try {
                JSONObject(it).run {
                    JsonParser().fromJson(IntroContent::class.java, toString())
                }
            } catch (exception: Exception) {
                null
            }
        }
    }
}
