/*
 * Implements TransactionDataSource by serving transaction detail and history from bundled JSON
 * assets read through AssetReader. Each asset is validated by org.json and then mapped to its
 * response type with Gson. The request arguments do not affect the result, so every call returns
 * the same file content. Daily transactions are not supported here.
 */
package app.transaction

import android.content.Context
import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import io.reactivex.Single
import com.google.gson.Gson
import org.json.JSONObject
import app.transaction.data.TransactionDataSource
import util.common.AssetReader

class TransactionMockRepository(
    private val context: Context
) : TransactionDataSource {

    override fun getTransactionDetail(
        merchantTransId: String
    ): Single<TransactionDetailResponse> {
        val json = AssetReader.readAsset(context, MOCK_TRANSACTION_DETAIL)
        val data = if (json != null) {
            try {
                // Wrapping the text in JSONObject first means text that is not a JSON object goes
                // to the catch block, the same as a Gson mapping failure.
                val jsonObj = JSONObject(json)
                Gson().fromJson(
                    jsonObj.toString(),
                    TransactionDetailResponse::class.java
                )
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // A missing or unparseable asset leaves data null. The call then throws
        // NullPointerException directly instead of returning an erroring Single.
        return Single.just(data!!)
    }

    override fun getTransactionHistory(
        transactionHistoryRequest: TransactionHistoryRequest
    ): Single<TransactionHistoryResponse> {
        val json = AssetReader.readAsset(context, MOCK_TRANSACTION_HISTORY)
        val data = if (json != null) {
            try {
                val jsonObj = JSONObject(json)
                Gson().fromJson(
                    jsonObj.toString(),
                    TransactionHistoryResponse::class.java
                )
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        // As with the detail call, a missing or malformed history asset makes this throw
        // NullPointerException rather than emit an error.
        return Single.just(data!!)
    }

    override fun getDailyTransactions(
        merchantId: String,
        fromDate: String?,
        toDate: String?,
        paymentStatus: String?,
        merchantType: String?,
        shopIds: List<String>
    ): Single<DailyTransactionsResponse> = throw UnsupportedOperationException()

    companion object {
        // Asset path passed to AssetReader.readAsset for the history response.
        private const val MOCK_TRANSACTION_HISTORY =
            "json/mock/mock_transaction_history.json"
        private const val MOCK_TRANSACTION_DETAIL =
            "json/mock/mock_transaction_detail.json"
    }
}
