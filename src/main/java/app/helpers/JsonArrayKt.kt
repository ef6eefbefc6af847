/*
 * Copies a JSONArray's entries as strings into a list, dropping entries equal to "null".
 */
package app.helpers

import org.json.JSONArray

fun JSONArray.jsonArrayToList(): List<String> {
    val result = mutableListOf<String>()
    for (i in 0 until this.length()) {
        result.add(this.getString(i))
    }
    return result.filter {
        it != "null"
    }.toMutableList()
}
