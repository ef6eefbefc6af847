/*
 * A single lookup from config source to its feature switches; implementations choose which sources
 * they support.
 */
package entity

import id.dana.food.baseutil.enum_.ConfigSource

/** Gives the feature switches of a config source. */
interface FeatureSwitchEntityDataFactory {
    fun create(source: ConfigSource): FeatureSwitchEntity
}
