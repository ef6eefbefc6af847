package cashier.amountstorage

/**
 * Nullable result lets callers tell "never set" apart from an explicit false.
 */
interface DefaultAmountStorage {
    fun isDefaultAmountEnable(): Boolean?
    fun enableDefaultAmount(enabled: Boolean)
    fun clear()

    /**
     * The same stored flag as the notification token storage reads it: whether this device's
     * notification registration was reported (set after a successful device report); false when
     * never set.
     */
    fun isHybridNotificationEnable(): Boolean = isDefaultAmountEnable() ?: false

    /** Stores the flag (as enableDefaultAmount). */
    fun setEnabled(enabled: Boolean) = enableDefaultAmount(enabled)
}
