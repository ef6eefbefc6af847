/*
 * Loads text files bundled in the app's assets and parses them with fastjson. loadJsonAsset reads
 * the whole asset through readAsset and passes the text to JSON.parseObject. optJsonObject fetches
 * a nested object by key.
 */
package util.common

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSON

object AssetReader {
    fun loadJsonAsset(context: Context, fileName: String): JSONObject {
        return JSON.parseObject(readAsset(context, fileName))
    }

    fun optJsonObject(json: JSONObject, key: String): JSONObject? {
        return try {
            json.getJSONObject(key)
        } catch (e: Exception) {
            null
        }
    }

    fun readAsset(context: Context, path: String?): String? {
        // A null path returns null without touching the asset manager.
        if (path == null) return null
        return try {
            val builder = StringBuilder()
            val input = context.assets.open(path)
            val reader = BufferedReader(InputStreamReader(input))
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
                // readLine strips line endings, so one newline is added back per line; the text
                // always ends with a newline.
                builder.append('\n')
            }
            input.close()
            builder.toString()
        } catch (e: IOException) {
            // A missing or unreadable asset gives null, which loadJsonAsset passes on to the
            // parser.
            null
        }
    }
}
