/*
 * One method returns a source's menu-discount switch wrapped as a Stream.
 */
package entity

import reactive.Stream

/** One source's feature switches (app/raldelio/MenuDiscountRaldeLio reads them). */
interface FeatureSwitchEntity {
    fun isMenuDiscountEnable(): Stream
}
