/*
 * Reads the cash-out onboarding result asset for one intro group and parses it into an
 * IntroResult. It returns null when the asset is absent or cannot be parsed.
 */
package cashier.intro.local

import util.common.AssetReader
import id.dana.food.cashier.intro.datasource.model.IntroResult
import java.util.concurrent.Callable
import json.JsonParser
import org.json.JSONObject

class CashOutOnboardingResultLoader(private val introRepository: IntroRepository, private val
introGroup: String) : Callable<IntroResult> {

    override fun call(): IntroResult? {
        // There is no content_ prefix here, so group "g" reads json/cashout-onboarding/g.json.
        val jsonContent =
            AssetReader.readAsset(introRepository.context, "json/cashout-onboarding/$introGroup.json")
        return jsonContent?.let {
            // Parse failures of any kind are caught here and become null.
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
