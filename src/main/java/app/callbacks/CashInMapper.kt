/*
 * Maps values flowing through RxJava chains, and the integer mode picked at construction decides
 * which conversion the single-argument apply performs. As a transformer it maps each upstream item
 * with MapperGroup. It replaces an upstream error with one final item from ResultMapper, after
 * which the stream completes. As a single-argument function it dispatches on mode to cursor blob
 * joining, flag negation, feature-flag reads, response-to-model conversion, error routing or
 * static mapper calls. The two-argument form and the consumer form do not read mode.
 */
package app.callbacks

import android.database.Cursor
import app.payment.model.QrisInfo
import app.payment.model.TransactionDetail
import app.payment.result.ConsultQrisCashIn
import app.shop.state.ShopState
import app.binding.BindedAccountData
import app.home.presenter.PinErrorMapper
import app.torvaro.LoadHomePageTutorialAction
import app.lambdas.MapperGroup
import app.merchant.report.PromoActivitiesPage
import app.network.error.SessionExpiredException
import app.reportui.PromoActivitiesLoader
import app.ui.listeners.CheckEmptyShopAction
import payment.status.TransactionDetailAction
import app.settingscheck.SettingsCheckState
import dailytotal.DailyTotalState
import featureconfig.FeatureSplitConfig
import orderdetail.HelpUrlLambda
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.payment.datasource.network.model.response.ConsultQrisCashInResponse
import menu.presenter2.EditorPermissionLoader
import order.rejection.CancelOrderAction
import payment2.CancelPaymentAction
import java.util.ArrayList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn

class CashInMapper(@JvmField val mode: Int) : b0_2.a_2<Any, Any?>, Consumer<Any>, Function<Any, Any?>, BiFunction<Any, Any, Any>, ObservableTransformer<Any?, Any?> {
    override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> = when (this.mode) {
        // Mode 0 pairs MapperGroup(15) with ResultMapper(15), whose fallback is
        // SuccessCheckMultipleStore(enable = false) whatever the error. Every other mode uses the
        // 18 pair, whose fallback wraps the error in SolreTecResult.Failed.
        0 -> ObservableOnErrorReturn(ObservableMap(upstream, MapperGroup(15)), ResultMapper(15))
        else -> ObservableOnErrorReturn(ObservableMap(upstream, MapperGroup(18)), ResultMapper(18))
    }

    override fun accept(t: Any) {
        // the error is read and otherwise ignored
        (t as Throwable).message
    }

    /**
     * Both arguments must be Strings or the cast throws, and the result is a Kotlin Pair with the
     * first argument as its first element.
     */
    override fun apply(t1: Any, t2: Any): Any = t1 as String to (t2 as String)

    /**
     * Modes 1 and 6, and any value above 18, have no branch of their own, so they fall to the last
     * branch, which expects a BaseResponse.
     */
    override fun apply(t: Any): Any = when (this.mode) {
        // joins all payload chunks into one byte array
        0 -> (t as Cursor).run {
            // offset accumulates the total byte count while rows are read, so the output array can
            // be sized once before any copying.
            var offset = 0
            ArrayList<ByteArray?>().also {
                while (moveToNext()) {
                    getBlob(0).let { blob ->
                        it.add(blob)
                        offset += blob.size
                    }
                }
            }.let { list ->

                ByteArray(offset).apply {
                    var pos = 0

                    for (index in list.indices) {
                        // Null entries are skipped and add no bytes, so pos only advances by the
                        // chunks that are actually copied.
                        val byteArray = list[index] ?: continue

                        // Example: chunks of 3 and 5 bytes give an 8-byte array, with the first
                        // copied at position 0 and the second at position 3.
                        System.arraycopy(byteArray, 0, this, pos, byteArray.size)
                        pos += byteArray.size
                    }
                }
            }
        }
        2 -> !(t as Boolean)
        // Both feature flag reads default to true when the split config has no value for the key.
        3 -> (t as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.MIXPANEL_FEATURE.invoke(), true)
        4 -> (t as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.CASH_IN_FEATURE.invoke(), true)
        5 -> (t as ConsultQrisCashInResponse).run {
            // Only the four money fields are unwrapped through value; the monthly limit is passed
            // as it stands.
            ConsultQrisCashIn(customerMonthlyInLimit, minAmount.value, maxAmount.value, amount.value, feeAmount.value)
        }
        7 -> (t as Throwable).let { e ->
            if (e is SessionExpiredException) {
                // An expired session completes the chain quietly instead of failing it, while any
                // other error goes downstream as a failed Completable.
                CompletableEmpty.INSTANCE
            } else {
                Completable.error(e)
            }
        }
        8 -> PromoActivitiesLoader.mapPage(t as PromoActivitiesPage)
        9 -> PinErrorMapper.mapPinError(t as Throwable)
        10 -> LoadHomePageTutorialAction.mapFailure(t as Throwable)
        11 -> CheckEmptyShopAction.mapEmptyShopError(t as Throwable)
        12 -> CancelPaymentAction.toCancelPaymentError(t as Throwable)
        13 -> ShopState.Success(t as QrisInfo)
        14 -> TransactionDetailAction.mapDetail(t as TransactionDetail)
        15 -> (t as BindedAccountData).run {
            SettingsCheckState.SuccessGetBindedAccountData(phoneNumber, accessToken)
        }
        16 -> (t as Long).run {
            // Integer division drops the remainder, so 12345 becomes 123.
            DailyTotalState.Success(dailyTransactionsAmount = this / 100)
        }
        17 -> EditorPermissionLoader.toPermissionState(t as Boolean)
        18 -> (t as String).run {
            HelpUrlLambda.mapSuccess(t)
        }
        else -> CancelOrderAction.mapResponse(t as BaseResponse<*>)
    }
}
