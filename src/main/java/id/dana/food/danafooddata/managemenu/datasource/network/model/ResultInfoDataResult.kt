/*
 * Holds a network reply's result code and message, both nullable and defaulting to empty strings.
 */
package id.dana.food.danafooddata.managemenu.datasource.network.model

data class ResultInfoDataResult(
    val resultCode: String? = "",
    val resultMsg: String? = ""
) {
    override fun toString(): String {
        return "ResultInfoDataResult(resultCode=$resultCode, resultMsg=$resultMsg)"
    }
}
