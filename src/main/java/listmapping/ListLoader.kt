/*
 * ListMapper.from wraps a list unchanged in ListLoader.Loaded; @JvmStatic lets Java call it
 * without the object instance.
 */
package listmapping

/** A loaded list as a state a screen renders. */
sealed class ListLoader {
    /** The list arrived; items keep their order. */
    data class Loaded(val items: List<*>) : ListLoader()

    object ListMapper {
        @JvmStatic
        fun from(items: List<*>): ListLoader = Loaded(items)
    }
}
