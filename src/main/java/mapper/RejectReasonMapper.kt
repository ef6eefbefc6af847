/*
 * Reads each array element with getString, in index order; an empty array gives an empty list.
 */
package mapper

import org.json.JSONArray

/** The order rejection reasons of the remote config's JSON array, in order, as texts. */
object RejectReasonMapper {
    @JvmStatic
    fun parse(reasons: JSONArray): List<Any> = List(reasons.length()) { reasons.getString(it) }
}
