/*
 * Supplies the cash-out onboarding section ids from split config. call() blocks until the user
 * traffic-type stream emits its first value, reads the CASH_OUT_ON_BOARDING_SECTIONS split and
 * parses it as a list. IntroRepository.getIntroTitles wraps it in ObservableFromCallable, so this
 * work runs only at subscription.
 */
package app.cashier.intro

import featureconfig.FeatureSplitConfig
import id.dana.food.cashier.constants.IntroConfigKey
import json.JsonParser
import org.json.JSONArray
import java.util.concurrent.Callable

class CashOutSectionsLoader(val repository: IntroRepository) : Callable<List<String>> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): List<String> = with(repository.splitFacade.trafficTypeUserWithTimeout.blockingFirst() as FeatureSplitConfig) {
        val key = IntroConfigKey.CASH_OUT_ON_BOARDING_SECTIONS.invoke()
        val defaultValue = listOf(
            "cash_out_merchants",
            "cash_out_atms",
            "cash_out_ewallets"
        )
        val splitResp = this.getSplitValue(key, false)
        val tClass = List::class.java
        if (tClass.isAssignableFrom(JSONArray::class.java)) JSONArray(splitResp ?: "") as List<String>
        else (splitResp?.let {
            try {
                // A parse failure becomes null, so a missing or malformed split value both yield
                // the three default section ids.
                JsonParser().parse(tClass, splitResp)
            } catch (e: Exception) {
                null
            }
        } ?: defaultValue) as List<String>
    }
}
