/*
 * Publishes boolean preference changes through one shared BehaviorSubject. onChanged wraps the
 * value with fromEnabled and pushes it, and a subscriber first receives the latest state, then
 * each later one.
 */
package preference

import io.reactivex.subjects.BehaviorSubject

/** A boolean preference's state as published to its screen. */
data class PreferenceState(val enabled: Boolean)

/**
 * Keeps the latest value of a boolean preference: every value delivered to onChanged becomes the
 * current state, which observers read through changes.
 */
object PreferenceHandlers {
    /**
     * The subject is created without an initial value, so a subscriber that arrives before the
     * first onChanged receives nothing yet.
     */
    @JvmStatic
    val changes: BehaviorSubject<PreferenceState> = BehaviorSubject.create()

    @JvmStatic
    fun fromEnabled(enabled: Boolean): PreferenceState = PreferenceState(enabled)

    @JvmStatic
    fun onChanged(enabled: Boolean) {
        changes.onNext(fromEnabled(enabled))
    }
}
