/*
 * Does one of two jobs, chosen by type. With 0, it writes the string form of a CacheEntryParser
 * into the IntroSource's cache file under that cache's lock, then returns null. Otherwise it loads
 * IntroContent for a file name, first from a feature-split value and, failing that, from a bundled
 * JSON asset. Both object and parameter are cast per branch, so they must match the chosen type.
 */
package app.storage

import app.cashier.intro.IntroRepository
import featureconfig.FeatureSplitConfig
import featureflag.FeatureFlagException
import id.dana.food.cashier.intro.datasource.model.IntroContent
import java.io.IOException
import java.util.concurrent.Callable
import json.JsonParser
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.common.AssetReader

class IntroCacheTask(private val type: Int, private val `object`: Any, private val parameter: Any) : Callable<IntroContent?> {
    @Throws(IOException::class, JSONException::class, FeatureFlagException::class)
    override fun call(): IntroContent? {
        when (type) {
            0 -> {
                val source = `object` as IntroSource
                val entry = parameter as CacheEntryParser
                val cache = source.cache
                synchronized(cache) {
                    // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file content
                    // instead of appending to it.
                    val stream = cache.context.openFileOutput(cache.path, 0)
                    try {
                        stream.write(entry.toString().toByteArray(Charsets.UTF_8))
                    } finally {
                        stream.close()
                    }
                }
                return null
            } // Write into cache asynchronously
            else -> {
                val repository = `object` as IntroRepository
                val fileName = parameter as String
                // blockingFirst blocks the calling thread until the traffic-types stream emits
                // once, and it throws if the stream completes empty.
                val featureSplit: FeatureSplitConfig = repository.splitFacade.getTrafficTypes().blockingFirst()
                val path = "json/cashout-onboarding/$fileName.json"

                val content = featureSplit.getSplitValue(fileName, false)
                if (IntroContent::class.java.isAssignableFrom(JSONArray::class.java)) return JSONArray(if (content != null) content else "") as IntroContent
                // A split value that parses as IntroContent is returned at once. A non-JSON or
                // unparseable value falls through to the asset.
                if (content != null) {
                    val parsed = try {
                        JsonParser().parseObject(IntroContent::class.java, JSONObject(content).toString())
                    } catch (e: Exception) {
                        null
                    }
                    if (parsed != null) return parsed
                }
                var data: IntroContent? = null
                // path is always a non-null string here, so the asset
                // json/cashout-onboarding/<fileName>.json is read through the split config's
                // context.
                if (path != null) data = com.alibaba.fastjson.JSON.parseObject(AssetReader.readAsset(featureSplit.context, path), IntroContent::class.java)
                // If fastjson yields null, the !! throws instead of returning null.
                return data!!
            } // Fetch data asynchronously
        }
    }
}
