/*
 * Holds result code, message, status and request id strings, all required and non-null.
 */
package id.dana.food.basenetwork.model

data class ResultInfo(
    val resultCodeId: String,
    val resultMsg: String,
    val resultStatus: String,
    val resultCode: String,
    val requestId: String
)
