/*
 * Reads the "help_url" object from the bundled common AMCS config and parses it into a
 * HelpUrlResult. It returns null when the object cannot be parsed.
 */
package amcs.source

import util.common.AssetReader
import id.dana.food.danafooddata.amcs.datasource.model.HelpUrlResult
import json.JsonParser
import org.json.JSONObject
import java.util.concurrent.Callable

class HelpUrlTask(
    val source: AmcsSource
) : Callable<HelpUrlResult?> {
    override fun call(): HelpUrlResult? {
        val commonConfig = AssetReader.optJsonObject(
                AssetReader.loadJsonAsset(source.context, "json/amcs-common-default.json"),
                "help_url"
        ).toString()
        var value: HelpUrlResult? = null
        try {
            // A string that is not a JSON object throws in the JSONObject constructor, and the
            // catch leaves value null.
            value = JsonParser()
                    .parse(HelpUrlResult::class.java, JSONObject(commonConfig).toString())
        } catch (e: Exception) {
            // an unparsable entry yields null
        }
        return value
    }
}
