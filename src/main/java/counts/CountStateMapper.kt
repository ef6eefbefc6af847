/*
 * Wraps a count in CountState. The nested objects give Java callers CountStateMapper.Count.map(n).
 */
package counts

/** A loaded count (of items, orders...) as a screen state. */
data class CountState(val count: Int)

object CountStateMapper {
    object Count {
        @JvmStatic
        fun map(count: Int): CountState = CountState(count)
    }
}
