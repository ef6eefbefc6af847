package id.dana.food.baseutil.tracker

/**
 * Labels recording where the transaction detail history page was opened from.
 */
enum class DetailHistoryProperty(val value: String) {
    HOMEPAGE_SOURCE("Home Page"),
    SUCCESS_PAYMENT_PAGE_SOURCE("Success Payment Page"),
    DANA_FOOD_HISTORY_SOURCE("Dana Food History Page"),
    PUSH_NOTIFICATION("Push Notification"),
    ;

    /**
     * HOMEPAGE_SOURCE() returns "Home Page", the same text as other enums' home-page sources.
     */
    operator fun invoke(): String = value
}
