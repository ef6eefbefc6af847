/*
 * Holds an error's status, code and message; messageId and resultInfo default to null.
 */
package id.dana.food.basenetwork.model

data class ErrorBody(
    val status: Int,
    val code: String,
    val message: String?,
    val messageId: String? = null,
    val resultInfo: ResultInfo? = null
)
