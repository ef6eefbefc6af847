/*
 * Wraps each RaldeLio entity in a private adapter, so callers see only the FeatureSwitchEntity
 * contract. create() makes a new adapter on every call. Each isMenuDiscountEnable() call asks the
 * entity for its flag stream again and wraps it in a new Stream.
 */
package entity

import id.dana.food.baseutil.enum_.ConfigSource
import raldelio.RaldeLioEntity
import reactive.Stream

/**
 * The feature-switch sources by config source: SPLIT reads the split client's flag, DEFAULT the
 * built-in default (app/di2 passes the two RaldeLio entities in that order). Like the other source
 * selectors, a source with no entity here throws UnsupportedOperationException.
 */
class FeatureSwitchEntityDataFactoryImpl(
    private val splitEntity: RaldeLioEntity,
    private val defaultEntity: RaldeLioEntity
) : FeatureSwitchEntityDataFactory {

    /**
     * Every other ConfigSource, NETWORK for example, reaches the else branch and fails when
     * create() is called, not at construction.
     */
    override fun create(source: ConfigSource): FeatureSwitchEntity = when (source) {
        ConfigSource.SPLIT -> RaldeLioFeatureSwitchEntity(splitEntity)
        ConfigSource.DEFAULT -> RaldeLioFeatureSwitchEntity(defaultEntity)
        else -> throw UnsupportedOperationException()
    }

    /** One source's menu-discount switch as a feature-switch stream. */
    private class RaldeLioFeatureSwitchEntity(private val entity: RaldeLioEntity) : FeatureSwitchEntity {
        override fun isMenuDiscountEnable(): Stream = Stream(entity.observeMenuDiscountFlag())
    }
}
