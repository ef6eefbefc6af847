/*
 * Generic property names for events: merchant, source, success flag and fail reason.
 */
package id.dana.food.baseutil.tracker

enum class EventProperty(val value: String) {
    MERCHANT_NAME("Merchant Name"),
    SOURCE("Source"),
    SUCCESS("Success"),
    FAIL_REASON("Fail Reason");

    operator fun invoke(): String = value
}
