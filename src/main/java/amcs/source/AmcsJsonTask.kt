/*
 * Loads a bundled JSON asset when called, and picks what to read by kind. Kind 0 reads the common
 * AMCS config and parses the entry under a localized "cs_contact" key into a CsContactResult. Any
 * other kind returns the "ingenico_device_list" array from the device list asset. In both
 * branches, a failed parse or missing key gives null instead of an exception.
 */
package amcs.source

import util.common.AssetReader
import device.DeviceInfoRepository
import id.dana.food.danafooddata.amcs.datasource.model.CsContactResult
import json.JsonParser
import org.json.JSONObject
import java.util.concurrent.Callable

class AmcsJsonTask(
    val owner: Any,
    val kind: Int
) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        0 -> {
            // For kind 0 the owner must be an AmcsSource; a wrong owner makes this cast throw, and
            // the try below does not cover it.
            val source = owner as AmcsSource
            val commonAmcsConfig = AssetReader
                    .loadJsonAsset(source.context, "json/amcs-common-default.json")
            // getLocalizedValue turns "cs_contact" into the key that is looked up in the same
            // config.
            val localizedCsKey = source.getLocalizedValue(commonAmcsConfig, "cs_contact")
            val csJsonStr = AssetReader
                    .optJsonObject(commonAmcsConfig, localizedCsKey)
                    .toString()
            try {
                // Building a JSONObject first makes text that is not an object throw here, so the
                // catch returns null.
                JsonParser().parse(CsContactResult::class.java, JSONObject(csJsonStr).toString())
            } catch (e: Exception) {
                null
            }
        }
        else -> {
            // Every kind other than 0 needs a DeviceInfoRepository owner.
            val repo = owner as DeviceInfoRepository
            val hhConfigJsonStr = AssetReader
                    .loadJsonAsset(repo.context, "json/amcs-ingenico-list-default.json")
            var getHHConfigJsonArray: Any? = null
            try {
                // getJSONArray throws when the key is absent or is not an array, so the null set
                // above is returned.
                getHHConfigJsonArray = hhConfigJsonStr.getJSONArray("ingenico_device_list")
            } catch (e: Exception) {
                // a missing list yields null
            }
            getHHConfigJsonArray
        }
    }
}
