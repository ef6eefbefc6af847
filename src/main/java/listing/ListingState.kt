/*
 * Wraps a loaded list unchanged in ListingState.Loaded through a static map Java can call.
 */
package listing

/** A list as loaded, for a screen to show. */
sealed class ListingState {
    data class Loaded(val items: List<*>) : ListingState()

    object ListMapper {
        @JvmStatic
        fun map(items: List<*>): ListingState = Loaded(items)
    }
}
