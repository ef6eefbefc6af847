/*
 * Reads the slider intro content asset named by key and parses it into an IntroContent. A missing
 * asset or any failure while parsing gives null.
 */
package cashier.intro.local

import util.common.AssetReader
import id.dana.food.cashier.intro.datasource.model.IntroContent
import java.util.concurrent.Callable
import json.JsonParser
import org.json.JSONObject

class SliderIntroContentLoader(private val introRepository: IntroRepository, private val key: String)
    : Callable<IntroContent> {

    override fun call(): IntroContent? {
        // The key is used as the file name with no prefix, so key "s" reads
        // json/slider-intro/s.json.
        val jsonContent = AssetReader.readAsset(introRepository.context, "json/slider-intro/$key.json")
        return jsonContent?.let {
            // Any parse exception is caught here and becomes a null result.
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
