/*
 * Contract for an amount-list feature flag and its stored amount strings.
 */
package app.defaultamount

interface DefaultAmountRepository {
  fun setFeatureEnabled(isEnabled: Boolean)

  fun getDefaultAmounts(): List<String>

  fun isFeatureEnabled(): Boolean

  fun setDefaultAmounts(list: List<String>)
}
