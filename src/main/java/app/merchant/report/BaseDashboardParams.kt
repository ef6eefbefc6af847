/*
 * Holds the start dates for four dashboard sections and one shared end date, along with fixed
 * paging values. It gets value semantics by hand: equals and hashCode use the same ten values in
 * the same order, so equal instances hash alike. Offset and sizes are constants, so two instances
 * can differ only by their five dates.
 */
package app.merchant.report

class BaseDashboardParams(
    val startDateForMerchantTransactions: String,
    val startDateForMerchantUsers: String,
    val startDateForPromoActivities: String,
    val startDateForShopTransactions: String,
    val endDate: String
) {
    /**
     * These are not constructor parameters, so every instance starts at offset 0. It asks for 8
     * merchant transactions, 8 merchant users, 5 promo activities and 5 shop transactions.
     */
    val offset = 0
    val sizeForMerchantTransactions = 8
    val sizeForMerchantUsers = 8
    val sizeForPromoActivities = 5
    val sizeForShopTransactions = 5

    /**
     * Uses the 31-multiplier fold, starting from offset. Because the first five inputs are
     * constants, the seed before the dates is always 0, then 8, 256, 7941 and 246176. Changing any
     * size changes every hash.
     */
    override fun hashCode(): Int {
        var result = offset
        result = 31 * result + sizeForMerchantTransactions
        result = 31 * result + sizeForMerchantUsers
        result = 31 * result + sizeForPromoActivities
        result = 31 * result + sizeForShopTransactions
        result = 31 * result + startDateForMerchantTransactions.hashCode()
        result = 31 * result + startDateForMerchantUsers.hashCode()
        result = 31 * result + startDateForPromoActivities.hashCode()
        result = 31 * result + startDateForShopTransactions.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("BaseDashboardParams(")
            .append("offset=").append(offset)
            .append(", sizeForMerchantTransactions=").append(sizeForMerchantTransactions)
            .append(", sizeForMerchantUsers=").append(sizeForMerchantUsers)
            .append(", sizeForPromoActivities=").append(sizeForPromoActivities)
            .append(", sizeForShopTransactions=").append(sizeForShopTransactions)
            .append(", startDateForMerchantTransactions=").append(startDateForMerchantTransactions)
            .append(", startDateForMerchantUsers=").append(startDateForMerchantUsers)
            .append(", startDateForPromoActivities=").append(startDateForPromoActivities)
            .append(", startDateForShopTransactions=").append(startDateForShopTransactions)
            .append(", endDate=").append(endDate)
            .append(')')
            .toString()
    }

    /**
     * Identity returns true at once, and anything that is not a BaseDashboardParams is unequal,
     * null included. Then each value is compared in hashCode's order, and the first mismatch
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        var equal = this === other
        if (equal) return true
        if ((other is BaseDashboardParams).not()) return false

        // The is-check above guarantees this cast succeeds.
        other as BaseDashboardParams
        equal = offset.equals(other.offset)
        if (!equal) return false
        equal = sizeForMerchantTransactions.equals(other.sizeForMerchantTransactions)
        if (!equal) return false
        equal = sizeForMerchantUsers.equals(other.sizeForMerchantUsers)
        if (!equal) return false
        equal = sizeForPromoActivities.equals(other.sizeForPromoActivities)
        if (!equal) return false
        equal = sizeForShopTransactions.equals(other.sizeForShopTransactions)
        if (!equal) return false
        // String.equals compares content, which matches the String.hashCode calls in hashCode.
        equal = startDateForMerchantTransactions.equals(other.startDateForMerchantTransactions)
        if (!equal) return false
        equal = startDateForMerchantUsers.equals(other.startDateForMerchantUsers)
        if (!equal) return false
        equal = startDateForPromoActivities.equals(other.startDateForPromoActivities)
        if (!equal) return false
        equal = startDateForShopTransactions.equals(other.startDateForShopTransactions)
        if (!equal) return false
        equal = endDate.equals(other.endDate)
        if (!equal) return false
        return true
    }
}
