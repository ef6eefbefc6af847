/*
 * Plain enum of five source labels, with no data or behavior.
 */
package id.dana.food.baseutil.enum_

enum class ConfigSource {
    AMCS,
    SPLIT,
    DEFAULT,
    NETWORK,
    MOCK,
}
