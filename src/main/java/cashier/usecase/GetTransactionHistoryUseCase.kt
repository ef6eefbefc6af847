/*
 * Loads a page of transaction history for the signed-in user. execute takes the first user data
 * value. query fills in the user's shops when the caller gave none and builds the network request.
 * toHistory turns each order summary into a TransactionHistoryData with a total amount, a parsed
 * creation date and defaults for missing fields.
 */
package cashier.usecase

import app.account5.AccountRepository
import app.cashier.mapper.AmountMapper
import app.payment.model.Amount
import app.payment.model.ShopsParam
import app.payment.model.TransactionHistory
import app.payment.model.TransactionHistoryData
import app.payment.model.TransactionHistoryParam
import app.transaction.data.TransactionDataSource
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.transaction.BizOrderType
import id.dana.food.cashier.transaction.datasource.network.model.request.ShopsRequest
import id.dana.food.cashier.transaction.datasource.network.model.request.TransactionHistoryRequest
import id.dana.food.cashier.transaction.datasource.network.model.response.AmountResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionHistoryResponse
import id.dana.food.cashier.transaction.enum_.ProductCodes
import io.reactivex.Single
import java.util.Date
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class GetTransactionHistoryUseCase(
    val accountRepository: AccountRepository,
    val transactionRepository: TransactionDataSource,
) {

    fun execute(param: TransactionHistoryParam): Single<TransactionHistory> {
        val observeUserData = accountRepository.observeUserData()
        // firstOrError takes a single value, so history is queried once per subscription. An empty
        // stream fails with NoSuchElementException.
        val source = observeUserData.firstOrError()
        return source.flatMap { query(it, param) }
    }

    /**
     * ShopQueryFunction's branch 3 with TransactionMapper's branch 7 (the shared dispatch classes
     * that hold them don't compile yet).
     */
    private fun query(userDataResult: UserDataResult, request: TransactionHistoryParam): Single<TransactionHistory> {
        // A null user, a null shop list or an empty one leaves request.shops as given, so the
        // request may carry no shops.
        val shopList: List<String>? = userDataResult.userData?.shopList
        // without explicit shops, query all shops of the user
        if (request.shops.isEmpty() && shopList != null && shopList.isNotEmpty()) {
            // This writes into the caller's param, so reusing that param keeps these shops even if
            // the user's shop list later changes.
            request.shops = ArrayList(shopList.map { ShopsParam(shopId = it) })
        }
        val transactionRequest = TransactionHistoryRequest(
            createdTimeEnd = request.createdTimeEnd,
            createdTimeStart = request.createdTimeStart,
            pageNum = request.pageNum,
            pageSize = request.pageSize,
            shops = request.shops.map { ShopsRequest(idType = it.idType, shopId = it.shopId) },
            status = request.status,
            transactionType = request.transactionType
        )
        return transactionRepository.getTransactionHistory(transactionRequest).map { toHistory(it) }
    }

    private fun toHistory(response: TransactionHistoryResponse): TransactionHistory {
        val transactionHistoryDataList = response.orderSummary?.map { data ->
            val amount = AmountMapper.toAmountModel(data.amount ?: AmountResponse())
            // A missing amount or fee is mapped from a default AmountResponse, and the total keeps
            // the currency of amount. For example, value 10000 with fee 500 gives 10500.
            val feeAmount = AmountMapper.toAmountModel(data.feeAmount ?: AmountResponse())
            // The total is the amount plus the fee, computed in Int.
            val amountTotal = Amount(amount.currency, (amount.value.toInt() + feeAmount.value.toInt()).toString())
            // Falls back to the current time when the created date cannot be parsed.
            val parsedDate = try {
                // A null createdDate becomes an empty string, which throws and takes the fallback.
                // Parsed text must carry an offset, and only the instant is kept.
                Date(OffsetDateTime.parse(data.createdDate ?: "", DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant().toEpochMilli())
            } catch (e: DateTimeParseException) {
                Date()
            }
            // Orders with the KA or KYB_CO product code are reported as CASH_OUT whatever their
            // transactionType. Most other missing text fields become empty strings, and holdStatus
            // becomes false.
            TransactionHistoryData(
                amountTotal,
                parsedDate,
                data.holdStatus ?: false,
                data.merchantOrderId,
                data.orderStatus ?: "",
                data.orderTitle ?: "",
                data.payMethod ?: "",
                data.paymentDate ?: "",
                data.subBizOrderType,
                data.transactionId ?: "",
                if (data.productCode == ProductCodes.KA() || data.productCode == ProductCodes.KYB_CO())
                    BizOrderType.CASH_OUT()
                else
                    data.transactionType ?: "",
                data.nickname ?: "",
                data.extendInfo?.acquirerName ?: "",
            )
        }
        // A missing orderSummary gives an empty list, and a missing hasMore is read as no further
        // pages.
        return TransactionHistory(transactionHistoryDataList ?: emptyList(), response.hasMore ?: false)
    }
}
