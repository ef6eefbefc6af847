/*
 * Returns a Stream, so callers can chain a fallback source with combineWith.
 */
package repository

import reactive.Stream

/** The feature switches as the app reads them, each joined from its sources. */
interface FeatureSwitchRepository {
    fun isMenuDiscountEnabled(): Stream
}
