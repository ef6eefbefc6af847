/*
 * Each call writes through a new default JsonParser; stringify just calls toJson.
 */
package json

/** Static JSON writing on the app's [JsonParser]. */
object JsonUtils {
    @JvmStatic
    fun toJson(value: Any?): String = JsonParser().toJson(value)

    @JvmStatic
    fun stringify(value: Any?): String = toJson(value)
}
