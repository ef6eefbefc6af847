package cashier.amountstorage

/**
 * Nullable result lets callers tell "never set" apart from an explicit false.
 */
interface DefaultAmountStorage {
    fun isDefaultAmountEnable(): Boolean?
    fun enableDefaultAmount(enabled: Boolean)
    fun clear()
}
