/*
 * Maps a value according to mode: mode 1 looks up an account value for a string, mode 2 builds a
 * usage-guidance section config for the key held in target, and any other mode hands off to the
 * menu detail presenter's food category mapping. Because it implements both the AndroidX and the
 * RxJava Function, the same mapping fits either kind of pipeline.
 */
package app.payment.mapping

import app.intro2.IntroAccountArgs
import featureconfig.FeatureSplitConfig
import food.menudetail.MenuDetailPresenter
import io.reactivex.functions.Function
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import org.json.JSONArray
import org.json.JSONObject
import json.JsonParser
import util.common.AssetReader

class GuidanceLoader(
    val target: Any?,
    val mode: Int,
) : androidx.arch.core.util.Function<Any, Any>,
    Function<Any, Any> {
    override fun apply(value: Any): Any =
        when (mode) {
            1 -> {
                val account = target as IntroAccountArgs
                account.accountRepository.getAccountValue(value as String)
            }
            2 -> {
                val key = target as String
                val featureConfig = value as FeatureSplitConfig
                val assetPath = "json/usage-guidance/$key.json"
                val jsonValue = featureConfig.getSplitValue(key, false)
                val isList = SolreTecSectionConfigResult::class.java.isAssignableFrom(JSONArray::class.java)
                // Remote config value first, bundled asset as fallback
                val parsed: Any? =
                    if (isList) {
                        JSONArray(jsonValue ?: "")
                    } else {
                        val fromRemote =
                            jsonValue?.let {
                                try {
                                    JsonParser().parse(
                                        SolreTecSectionConfigResult::class.java,
                                        JSONObject(it).toString(),
                                    )
                                } catch (e: Exception) {
                                    null
                                }
                            } as SolreTecSectionConfigResult?
                        fromRemote ?: assetPath?.let { path ->
                            JsonParser().parseObject(SolreTecSectionConfigResult::class.java, AssetReader.readAsset(featureConfig.context, path))
                        }
                    }
                // The result is asserted non-null, so if the asset also yields nothing this
                // throws.
                parsed!! as SolreTecSectionConfigResult
            }
            else -> MenuDetailPresenter.FoodCategoryCall.mapFoodCategoryResult(target as MenuDetailPresenter, value as BaseResponse<*>)
        }
}
