/*
 * Groups three unrelated callbacks on one source and extra pair. apply builds a daily-transactions
 * request from user data, execute reports each settings entry, and run stores a list of shop ids.
 * Each method casts both fields to its own types, so the pair must match the interface the
 * instance is used through.
 */
package app.cashier.actions

import transport.guard.SynchronizationGuard

import app.cashier.actions.n

import app.home.factory.AuthRepositoryImpl as AccountRepository

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

import id.dana.food.baseutil.account.model.UserDataResult

import app.payment.model.DailyTransactionParam as ShopListParam
import cashier.usecase.TransactionAccountDependencies as ShopListRepository

class ShopSyncTask(
    val source: Any,
    val extra: Any,
) : SynchronizationGuard.CriticalSection, io.reactivex.functions.Action, io.reactivex.functions.Function<Any, Any> {

    override fun apply(t: Any): Any {
        val command = this.source as ShopListParam
        val repository = this.extra as ShopListRepository
        val userDataResult = t as UserDataResult

        val merchantId = userDataResult.getMerchantId() ?: ""
        val startDate = command.startDate
        // fall back to the user's own shops when no shop ids were requested
        val shopIds = command.shopIds.ifEmpty {
            // If the user has no data or no shop list, the request is sent with an empty list.
            userDataResult.getUserData()?.getShopList() ?: emptyList<String>()
        }

        val shopList = repository.transactionRepository.getDailyTransactions(
            merchantId,
            startDate,
            command.endDate,
            command.timeValue,
            command.timeUnit,
            shopIds,
        )
        // The result is mapped twice, first by ResponseMapper(3) and then by RequestMapper(7).
        // CashInMapper(0) only observes errors; the error itself still reaches the subscriber.
        val mapped = io.reactivex.internal.operators.single.SingleMap(shopList, qrcode.ResponseMapper(3))
        val mappedAgain = io.reactivex.internal.operators.single.SingleMap(mapped, app.merchant.RequestMapper(7) as io.reactivex.functions.Function<Any?, Any>)
        return io.reactivex.internal.operators.single.SingleDoOnError(mappedAgain, app.callbacks.CashInMapper(0))
    }

    override fun execute(): Any? {
        val viewModel = source as n
        val currentSettings = extra as Map<String, Int>

        for ((key, value) in currentSettings) {
            // Each map entry becomes one call with the value, the INVALID_PAYLOD reason and the
            // key, so an empty map makes no calls.
            viewModel.i.e(value, LogEventDropped.Reason.INVALID_PAYLOD, key)
        }
        return null
    }

    override fun run() {
        val invalidator = source as AccountRepository
        val shopIds = extra as List<String>

        invalidator.accountStorage.saveInternalShopIds(shopIds)
    }
}
