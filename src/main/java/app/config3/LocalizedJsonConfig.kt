/*
 * Resolves a localized string from a fastjson config object. The entry under the given key is
 * turned into a string map, and the device language picks the "id" or "en" entry from it. When
 * that entry is missing, empty or the text "null", the "default" entry is used, and failing that
 * the key itself is returned. The companion parseMap does the conversion by way of an org.json
 * round trip and the StringMapType type token.
 */
package app.config3

import amcs.AmcsInitializer
import amcs.AmcsManager
import android.content.Context
import java.util.Locale
import org.json.JSONObject
import util.common.AssetReader
import com.alibaba.fastjson.JSON

open class LocalizedJsonConfig(context: Context, amcsManager: AmcsManager) :
    AmcsInitializer(context, amcsManager) {

    /**
     * The "default" entry is the fallback when the language entry is missing or empty.
     */
    protected val defaultKey = "default"
    private val englishKey = "en"
    private val indonesianKey = "id"
    private val indonesianKeyAlt = "in_id"
    private val indonesianKeyVariant = "id_id"

    fun getLocalizedValue(jsonObject: com.alibaba.fastjson.JSONObject, amcsKey: String): String {

        val configMap = parseMap(jsonObject, amcsKey)
        // The language code has hyphens turned to underscores and is lowercased, so a device
        // language of "in" or "id" counts as Indonesian and anything else reads "en".
        val locale = Locale.getDefault().language.replace("-", "_").lowercase(Locale.getDefault())
        val isIndonesian =
            locale.equals(
                indonesianKeyAlt,
                ignoreCase = true
            ) || locale.equals(
                indonesianKeyVariant,
                ignoreCase = true
            ) || locale.equals(
                indonesianKey,
                ignoreCase = true
            ) || locale.equals(
                "in",
                ignoreCase = true
            )
        val key = if (isIndonesian) indonesianKey else englishKey
        var value = configMap?.get(key)
        // The literal string "null" is treated the same as a missing entry.
        if (value == null || value == "null") {
            value = ""
        }

        // Falls back to the default entry, then to the key itself
        if (value.isEmpty()) {
            value = parseMap(jsonObject, amcsKey)?.get(defaultKey)
            if (value == null || value == "null") {
                value = ""
            }
        }

        if (value.isEmpty()) {
            // The result is never empty unless amcsKey itself is empty, because the key stands in
            // for a missing translation.
            value = amcsKey
        }

        return value
    }

    companion object {
        fun parseMap(jsonObject: com.alibaba.fastjson.JSONObject, key: String): Map<String, String>? {
            // Returns null when optJsonObject finds nothing under the key.
            val json = AssetReader.optJsonObject(jsonObject, key)?.toString() ?: return null
            return try {
                JSON.parseObject(JSONObject(json).toString(), StringMapType())
            } catch (e: Exception) {
                // Unparseable content yields an empty map, so getLocalizedValue falls through to
                // the default entry and then to the key.
                mapOf()
            }
        }
    }
}
