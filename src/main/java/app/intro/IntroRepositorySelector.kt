/*
 * Returns the local or the network intro data source for a given ConfigSource.
 */
package app.intro

import app.cashier.intro.IntroRepository as NetworkIntroEntityData
import cashier.intro.local.IntroRepository as LocalIntroEntityData
import id.dana.food.baseutil.enum_.ConfigSource

class IntroRepositorySelector(
    private val localIntroEntityData: LocalIntroEntityData,
    private val networkIntroEntityData: NetworkIntroEntityData
) {
    /**
     * DEFAULT maps to the local source and NETWORK to the network source. Any other value throws
     * UnsupportedOperationException, so callers may pass only these two.
     */
    fun getRepository(configSource: ConfigSource): IntroRepository = when (configSource) {
        ConfigSource.DEFAULT -> localIntroEntityData
        ConfigSource.NETWORK -> networkIntroEntityData
        else -> throw UnsupportedOperationException()
    }
}
