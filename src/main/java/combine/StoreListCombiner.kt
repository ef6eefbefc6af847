/*
 * Returns a new list and leaves rest unchanged.
 */
package combine

/** Puts one store id in front of a store id list, so the list a screen shows starts with it. */
object StoreListCombiner {
    @JvmStatic
    fun combine(first: String, rest: List<*>): List<Any?> {
        // Sized for rest plus one. An empty rest gives [first], and a copy of first inside rest
        // stays.
        val combined = ArrayList<Any?>(rest.size + 1)
        combined.add(first)
        combined.addAll(rest)
        return combined
    }
}
