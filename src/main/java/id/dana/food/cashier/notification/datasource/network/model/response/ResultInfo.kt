/*
 * Pairs a result message with its result code, and both are non-null.
 */
package id.dana.food.cashier.notification.datasource.network.model.response

class ResultInfo(
    val resultMsg: String,
    val resultCode: String,
)
