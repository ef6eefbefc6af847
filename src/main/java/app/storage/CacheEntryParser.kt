/*
 * parse only wraps the given JSON object, keeping the reference without copying or checking it, so
 * later edits to it show up in toString.
 */
package app.storage

import org.json.JSONObject

/**
 * A cached entry kept as its JSON object; toString() gives the text written to the cache file.
 */
class CacheEntryParser(private val json: JSONObject) {
    override fun toString(): String = json.toString()

    companion object {
        @JvmStatic
        fun parse(json: JSONObject): CacheEntryParser = CacheEntryParser(json)
    }
}
