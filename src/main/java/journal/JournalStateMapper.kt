/*
 * Wraps loaded journal items unchanged in a JournalState, through a static map Java can call.
 */
package journal

/** The journal's loaded entries as a screen state. */
data class JournalState(val items: List<*>)

object JournalStateMapper {
    object Items {
        @JvmStatic
        fun map(items: List<*>): JournalState = JournalState(items)
    }
}
