/*
 * Reads the cash-out onboarding content asset named by key and parses it into an IntroContent. A
 * missing asset or any failure while parsing gives null instead of a thrown exception.
 */
package cashier.intro.local

import util.common.AssetReader
import id.dana.food.cashier.intro.datasource.model.IntroContent
import java.util.concurrent.Callable
import json.JsonParser
import org.json.JSONObject

class CashOutOnboardingContentLoader(private val introRepository: IntroRepository, private val key: String)
    : Callable<IntroContent> {

    override fun call(): IntroContent? {
        // The key is put after a content_ prefix, so key "a" reads
        // json/cashout-onboarding/content_a.json.
        val jsonContent = AssetReader.readAsset(introRepository.context, "json/cashout-onboarding/content_$key.json")
        return jsonContent?.let {
            // Any failure while building the JSONObject or mapping it to the model is caught here
            // and turned into null.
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
