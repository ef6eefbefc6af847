/*
 * Carries a report call's success flag with its result code and message.
 */
package id.dana.food.cashier.notification.datasource.network.model.response

class FirebaseReportResponse(
    val success: Boolean,
    val resultInfo: ResultInfo,
)
