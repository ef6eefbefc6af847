/*
 * The config source is a fun interface, so a lambda returning a Single of the split config can
 * serve as it; the checker only holds that source.
 */
package app.cashier

import featureconfig.FeatureSplitConfig
import io.reactivex.Single

/** Where the cash-out switch is read from: the feature flags. */
fun interface CashOutConfigSource {
    fun getCashOutConfig(): Single<FeatureSplitConfig>
}

/** Checks whether cash-out is on: its feature flag, joined with the user's own permission. */
class CheckCashOutFeature(val accountRepository: CashOutConfigSource)
