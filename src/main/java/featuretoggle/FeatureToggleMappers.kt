/*
 * Maps a feature toggle read to a state: a Boolean becomes Loaded and a throwable becomes Failed.
 * Both functions are static, so Java code calls them without the object instance.
 */
package featuretoggle

/** The state of a feature toggle as read from the feature flags: its value, or the failure to read it. */
sealed class FeatureToggleState {
    data class Loaded(val enabled: Boolean) : FeatureToggleState()
    data class Failed(val cause: Throwable) : FeatureToggleState()
}

/** Turns a toggle read (a flag or its error) into the toggle's state. */
object FeatureToggleMappers {
    @JvmStatic
    fun fromEnabled(enabled: Boolean): FeatureToggleState = FeatureToggleState.Loaded(enabled)

    @JvmStatic
    fun fromError(cause: Throwable): FeatureToggleState = FeatureToggleState.Failed(cause)
}
