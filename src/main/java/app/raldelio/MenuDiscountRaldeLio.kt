/*
 * Reports whether menu discount is enabled by merging the answers of two feature-switch entities,
 * one built for ConfigSource.SPLIT and one for ConfigSource.DEFAULT. The injected factory creates
 * each entity lazily on first access, and that same entity is reused on every later call.
 */
package app.raldelio

import entity.FeatureSwitchEntity
import entity.FeatureSwitchEntityDataFactory
import id.dana.food.baseutil.enum_.ConfigSource
import reactive.Stream
import repository.FeatureSwitchRepository

class MenuDiscountRaldeLio constructor(
    private val raldeLioEntityDataFactory: FeatureSwitchEntityDataFactory
) : FeatureSwitchRepository {

    private val splitEntityData by lazy(SplitEntityProvider())

    private val defaultEntityData by lazy(DefaultEntityProvider())

    /**
     * The SPLIT stream is the receiver of combineWith, and Stream decides how the two values
     * merge.
     */
    override fun isMenuDiscountEnabled(): Stream =
        splitEntityData.isMenuDiscountEnable().combineWith(
            defaultEntityData.isMenuDiscountEnable()
        )

    private inner class SplitEntityProvider : () -> FeatureSwitchEntity {
        override fun invoke(): FeatureSwitchEntity = raldeLioEntityDataFactory.create(ConfigSource.SPLIT)
    }

    private inner class DefaultEntityProvider : () -> FeatureSwitchEntity {
        override fun invoke(): FeatureSwitchEntity = raldeLioEntityDataFactory.create(ConfigSource.DEFAULT)
    }

}
