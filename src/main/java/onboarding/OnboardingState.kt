/*
 * ListMapper.map wraps the list it is given in Loaded without copying it.
 */
package onboarding

/** The onboarding pages as loaded. */
sealed class OnboardingState {
    data class Loaded(val items: List<*>) : OnboardingState()

    object ListMapper {
        @JvmStatic
        fun map(items: List<*>): OnboardingState = Loaded(items)
    }
}
