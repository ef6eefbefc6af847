/*
 * FlagMapper wraps a boolean in a new Flag; two Flags with the same value compare equal.
 */
package toggles

/** A feature toggle read as a state a screen renders. */
sealed class ToggleLoader {
    /** The toggle's value. */
    data class Flag(val enabled: Boolean) : ToggleLoader()

    object FlagMapper {
        @JvmStatic
        fun from(enabled: Boolean): ToggleLoader = Flag(enabled)
    }
}
