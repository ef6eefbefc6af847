/*
 * FlagsMapper builds a Flags value from its two arguments in the order given; data class equality
 * compares both values.
 */
package toggles

/** Two feature flags read together, kept in the order they came. */
sealed class ToggleState {
    data class Flags(val first: Boolean, val second: Boolean) : ToggleState()

    object FlagsMapper {
        @JvmStatic
        fun map(first: Boolean, second: Boolean): ToggleState = Flags(first, second)
    }
}
