/*
 * Holds one kind code that selects which small conversion each call performs, so one class can
 * serve as many Rx or AndroidX lambdas. The one-argument apply turns cached values, feature flags,
 * account data, errors and lists into results or state objects. The two-argument apply either
 * passes a boolean through or merges a generated QRIS code with shop details. test accepts any
 * non-empty string regardless of kind.
 */
package app.payment.mapping

import app.merchant.model.MerchantData
import app.payment.model.QrisInfo
import app.transaction.filter.StoreIdsState
import app.home.presenter.HomeState
import app.mapper.toEntity
import intro2.Intro
import payment.status.CheckOrderState
import app.zenbevex.DecodeBitmapLambda
import dashboard.DashboardState
import app.settingscheck.SettingsCheckState
import database.Cacheable
import featureconfig.FeatureSplitConfig
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.payment.datasource.network.model.response.GenerateQrisResult
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import id.dana.food.danafooddata.amcs.datasource.model.CsContactResult
import orderupdate.OrderUpdateState
import orderdetail.IsIngenicoDeviceLambda
import qris.QrisState
import session.receiver.SessionExpiredReceiver
import shop.model.ShopSearchResultModel
import shop.search.ShopSearchResultState

class ResultMapper(
    val kind: Int,
) : androidx.arch.core.util.Function<Any, Any?>,
    Function<Any, Any?>,
    Predicate<Any>,
    BiFunction<Any, Any, Any> {
    override fun apply(value: Any): Any? =
        when (kind) {
            0 -> {
                val it = value as Cacheable

                it.cachedValue()
            }
            1 -> {
                val featureConfig = value as FeatureSplitConfig
                // Reads whether the cash-out feature split is on.
                featureConfig.getSplitBoolean(RaldeLioConfigKey.CASH_OUT_FEATURE.invoke())
            }
            // True only for the exact string QRIS_CI_KA; any difference in case or spacing gives
            // false.
            2 -> (value as String) == "QRIS_CI_KA"
            3 -> {
                val result = value as UserDataResult
                // A missing shop list becomes an empty mutable list and a missing merchant id
                // becomes an empty string, so MerchantData never receives null for those.
                MerchantData(
                    merchantName = result.merchantName,
                    storeIds = (result.userData?.shopList ?: emptyList()).toMutableList(),
                    merchantId = result.merchantId ?: "",
                )
            }
            6 -> CheckOrderState.Failed(value as Throwable)
            7 -> DashboardState.FailedGetDashboardItems(value as Throwable)
            8 -> ShopSearchResultState.SuccessSearchShopName(value as ShopSearchResultModel)
            9 -> HomeState.CashOutOnBoardingAppear(value as Boolean)
            // Converts each Intro to its entity; an empty list maps to an empty list.
            10 -> (value as List<*>).map { (it as Intro).toEntity() }
            // A failed delay lookup falls back to 15.
            12 -> CheckOrderState.SuccessGetCheckOrderDelay(15)
            13 -> DecodeBitmapLambda.decode(value as String)
            14 -> QrisState.Failed(value as Throwable)
            15 -> SettingsCheckState.SuccessCheckBinding(value as Boolean)
            // A failed logout goes back to Start.
            16 -> SettingsCheckState.Start
            // Each element is cast to String, so a non-string element throws while mapping.
            17 -> StoreIdsState.Success((value as List<*>).map { it as String })
            18 -> IsIngenicoDeviceLambda.mapError(value as Throwable)
            19 -> OrderUpdateState.Failure
            else -> {
                // Any kind not listed above, such as 4, 5, 11 or 20, lands here and must receive a
                // CsContactResult.
                val result = value as CsContactResult
                result.email
            }
        }

    override fun test(value: Any): Boolean {
        val result = value as String
        return result.isNotEmpty()
    }

    override fun apply(
        first: Any,
        second: Any,
    ): Any =
        when (kind) {
            5 -> {
                // Kind 5 returns the second argument, a boolean, and ignores the first.
                val flag = SessionExpiredReceiver.DEFAULT_FLAG
                second as Boolean
            }
            else -> {
                // Every kind other than 5 merges a QRIS result with its shop; a missing shop name,
                // nmid or shop id becomes an empty string.
                val result = first as GenerateQrisResult
                val shop = second as ShopResult
                QrisInfo(
                    result.qrisCode,
                    result.merchantTransId,
                    shop.mainName ?: "",
                    shop.nmid ?: "",
                    shop.shopId ?: "",
                )
            }
        }
}
