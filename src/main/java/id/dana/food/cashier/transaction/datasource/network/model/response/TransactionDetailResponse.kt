/*
 * Holds a nullable list of detail entries and a merchant logo, which is the only mutable field.
 */
package id.dana.food.cashier.transaction.datasource.network.model.response

data class TransactionDetailResponse(
        val detailList: List<DetailResponse>?,
        var merchantLogo: String? = ""
){
    override fun toString(): String {
        return  "TransactionDetailResponse(detailList="+detailList+", merchantLogo="+merchantLogo+")"
    }
}
