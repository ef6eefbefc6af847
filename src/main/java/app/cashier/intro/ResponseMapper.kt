/*
 * Chooses between two mappings by mode. Mode 0 turns a split config into slider-intro
 * IntroContent, and any other mode turns a ZenbeVexResponse into a ZenbeVex with key as its shop
 * id. The intro path matches HomepageTutorialTask.apply except for its asset folder.
 */
package app.cashier.intro

import app.cashier.mapper.AmountMapper
import app.payment.model.Amount2
import app.payment.result.ZenbeVex
import featureconfig.FeatureSplitConfig
import id.dana.food.cashier.intro.datasource.model.IntroContent
import id.dana.food.cashier.payment.datasource.network.model.response.ZenbeVexResponse
import json.JsonParser
import org.json.JSONArray
import org.json.JSONObject
import io.reactivex.functions.Function
import com.alibaba.fastjson.JSON
import util.common.AssetReader

/**
 * Maps split config to slider intro content (mode 0) or a CPM payment response to its model.
 */
class ResponseMapper(val key: String, val mode: Int) : Function<Any, Any> {
    override fun apply(item: Any): Any = when (mode) {
        // Any non-zero mode, for example 1 or -1, goes to mapZenbeVex.
        0 -> mapIntroDetail(item, key)
        else -> mapZenbeVex(item, key)
    }
}

/**
 * For example, key "promo" with no split value reads json/slider-intro/promo.json through
 * fastjson. The !! throws if that parse yields null.
 */
private fun mapIntroDetail(item: Any, key: String): Any {
    val splitConfig = item as FeatureSplitConfig
    val asset = "json/slider-intro/$key.json"
    val splitResp = splitConfig.getSplitValue(key, false)
    val tClass = IntroContent::class.java
    return if (tClass.isAssignableFrom(JSONArray::class.java)) JSONArray(splitResp ?: "")
    else splitResp?.let {
        try {
            // Malformed or non-object split JSON throws, is turned into null, and falls back to
            // the asset.
            JsonParser().parse(tClass, JSONObject(splitResp).toString())
        } catch (e: Exception) {
            null
        }
    } ?: JSON.parseObject(
        AssetReader.readAsset(
            splitConfig.context,
            asset
        ), IntroContent::class.java
    )!!
}

private fun mapZenbeVex(item: Any, key: String): Any {
    // Throws ClassCastException for any item that is not a ZenbeVexResponse.
    item as ZenbeVexResponse
    val result = item
    // Null string fields become "" and a null amount becomes Amount2(), so none of these five
    // fields is null. shopId comes from the key, not from the response.
    return ZenbeVex(
        merchantTransId = if (result.merchantTransId != null) result.merchantTransId else "",
        acquirementId = if (result.acquirementId != null) result.acquirementId else "",
        orderAmount = if (result.orderAmount != null) AmountMapper.toAmountModel(result.orderAmount) else Amount2(),
        createdTime = if (result.createdTime != null) result.createdTime else "",
        paidTime = if (result.paidTime != null) result.paidTime else "",
        shopId = key
    )
}
