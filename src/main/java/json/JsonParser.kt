/*
 * Reads and writes JSON through one Gson instance, a plain Gson by default. The three read methods
 * share fromJson, which returns null for null, empty or whitespace-only text without calling Gson.
 */
package json

import com.google.gson.Gson

/**
 * The app's JSON reader and writer, on Gson: fromJson/parse/parseObject read a JSON text into the
 * given class (null for an empty text), toJson writes an object as JSON.
 */
class JsonParser(private val gson: Gson = Gson()) {

    fun <T> fromJson(type: Class<T>, json: String?): T? =
        if (json.isNullOrBlank()) null else gson.fromJson(json, type)

    fun <T> parse(type: Class<T>, json: String?): T? = fromJson(type, json)

    fun <T> parseObject(type: Class<T>, json: String?): T? = fromJson(type, json)

    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * Unlike the instance methods, this builds a new default Gson on every call and has no
     * blank-text check.
     */
    companion object {
        /** Reads [json] into [type], as callers that name the class statically call it. */
        @JvmStatic
        fun <T> parseObject(json: String, type: Class<T>): T = Gson().fromJson(json, type)
    }
}
