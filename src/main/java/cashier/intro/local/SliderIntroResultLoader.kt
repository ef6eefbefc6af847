/*
 * Reads the slider intro result asset for one group and parses it into an IntroResult. It returns
 * null when the asset is absent or cannot be parsed.
 */
package cashier.intro.local

import util.common.AssetReader
import id.dana.food.cashier.intro.datasource.model.IntroResult
import java.util.concurrent.Callable
import json.JsonParser
import org.json.JSONObject

class SliderIntroResultLoader(private val introRepository: IntroRepository, private val
introGroup: String) : Callable<IntroResult> {

    override fun call(): IntroResult? {
        val jsonContent =
            AssetReader.readAsset(introRepository.context, "json/slider-intro/content_$introGroup.json")
        return jsonContent?.let {
            // Exceptions thrown while parsing are caught here and produce null.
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
