package app.cashier.actions

import transport.guard.SynchronizationGuard

import app.cashier.actions.n

import app.home.factory.AuthRepositoryImpl as AccountRepository

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

import id.dana.food.baseutil.account.model.UserDataResult

import shoplist.ShopListParam
import shoplist.ShopListRepository

class ShopSyncTask(
    val source: Any,
    val extra: Any,
) : SynchronizationGuard.CriticalSection, io.reactivex.functions.Action, io.reactivex.functions.Function<Any, Any> {

    override fun apply(t: Any): Any {
        val command = this.source as ShopListParam
        val repository = this.extra as ShopListRepository
        val userDataResult = t as UserDataResult

        // A missing merchant id is sent as an empty string, not null.
        val merchantId = userDataResult.getMerchantId() ?: ""
        val appId = command.appId
        // fall back to the user's own shops when no shop ids were requested
        val shopIds = command.shopIds.ifEmpty {
            userDataResult.getUserData()?.getShopList() ?: emptyList<String>()
        }

        val shopList = repository.shopApi.getShopList(
            merchantId,
            appId,
            command.kidsStartInstallDate,
            command.kidsStartExpiredDate,
            command.kidsStartPlayStoreRedemptionCode,
            shopIds,
        )
        val mapped = io.reactivex.internal.operators.single.SingleMap(shopList, sh.b_2(3))
        val mappedAgain = io.reactivex.internal.operators.single.SingleMap(mapped, bd.a_2(7))
        return yx.n(mappedAgain, dk.d_2(3))
    }

    override fun execute(): Any? {
        val viewModel = source as n
        val currentSettings = extra as Map<String, Int>

        // Each entry is passed on with its value first and its key last.
        for ((key, value) in currentSettings) {
            viewModel.i.e(value, LogEventDropped.Reason.INVALID_PAYLOD, key)
        }
        return null
    }

    /**
     * Here source is an AccountRepository and extra the shop ids, so this overload only stores
     * ids.
     */
    override fun run() {
        val invalidator = source as AccountRepository
        val shopIds = extra as List<String>

        invalidator.accountStorage.saveInternalShopIds(shopIds)
    }
}
