/*
 * Supplies Rx stream transforms, mapping functions and a combiner, with the kind passed at
 * construction choosing the behaviour. As a transformer, it wraps an upstream in a map and, for
 * most kinds, an error fallback. As a Function, it reads feature split config into flags, lists
 * and version data, or maps results and errors into UI states. As a BiFunction, it always combines
 * a string with a list. Inputs are cast without checks, so each kind must receive the type its
 * branch expects.
 */
package app.callbacks

import android.database.Cursor

import account.AccountState
import app.payment.mapping.AppVersionErrorMapper as MultipleStoreFunction
import app.payment.mapping.ClearDataFunction as MultipleStoreResultFunction
import app.payment.mapping.AppVersionErrorMapper as PaymentKeyboardFunction
import combine.StoreListCombiner
import featureconfig.FeatureSplitConfig
import guide.GuideState
import homepage.HomePageStateMapper
import id.dana.food.basenetwork.enum_.RaldeLioConfigKey as BaseRaldeLioConfigKey
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.constants.SolreTecConfigKey
import id.dana.food.cashier.constants.VersionConfigKey
import id.dana.food.cashier.dashboard.datasource.network.model.response.PromoActivitiesResponse
import id.dana.food.cashier.intro.datasource.model.IntroResult
import id.dana.food.cashier.version.datasource.model.VersionResult
import intro2.Intro
import json.JsonParser as JsonConverter
import app.payment.mapping.ClearDataFunction as PaymentKeyboardResultFunction
import listing.ListingState
import mapper.toTransactionDetails
import notice.NoticeState
import org.json.JSONArray
import org.json.JSONObject
import outcome.OutcomeState
import dashboard.mapper.toPromoActivitiesPage
import result.OperationResult
import app.settingscheck.SettingsCheckState
import shopdetail.ShopDetail
import app.shop.state.ShopState
import store.StoreIdsFunction
import app.transaction.filter.StoreIdsState
import token.TokenState

/**
 * The unchecked-cast suppression covers the List<ShopDetail> cast in kind 13.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingFunction(val kind: Int) :
    b9.b0_2.a_2<Any?, Any?>,
    io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.BiFunction<Any?, Any?, Any?>,
    io.reactivex.ObservableTransformer<Any?, Any?> {

    /**
     * Any kind other than 0 and 1 has the same shape as kind 1, but uses mapper kind 15 and
     * fallback kind 14.
     */
    override fun apply(upstream: io.reactivex.Observable<Any?>): io.reactivex.ObservableSource<Any?> =
        when (kind) {
            // Subscribers receive StoreIdsState.Idle before any mapped upstream item.
            0 -> io.reactivex.internal.operators.observable.ObservableMap<Any?, Any?>(upstream, StoreIdsFunction(9)).startWith(StoreIdsState.Idle)
            // Maps with AppVersionErrorMapper of kind 16 and falls back with ClearDataFunction of
            // kind 15. An upstream error therefore becomes one final item, and the stream
            // completes instead of failing.
            1 -> io.reactivex.internal.operators.observable.ObservableOnErrorReturn<Any?>(
                io.reactivex.internal.operators.observable.ObservableMap<Any?, Any?>(upstream, MultipleStoreFunction(16) as io.reactivex.functions.Function<Any?, Any?>),
                MultipleStoreResultFunction(15),
            )
            else -> io.reactivex.internal.operators.observable.ObservableOnErrorReturn<Any?>(
                io.reactivex.internal.operators.observable.ObservableMap<Any?, Any?>(upstream, PaymentKeyboardFunction(15) as io.reactivex.functions.Function<Any?, Any?>),
                PaymentKeyboardResultFunction(14),
            )
        }

    /**
     * Kind 9, and any other kind not listed, falls to the final branch, which reads the
     * GROSIR_MENU_DISCOUNT flag from the base config keys.
     */
    override fun apply(o: Any): Any? =
        when (kind) {
            // Kind 0 never returns. It throws a SynchronizationException with a lock-timeout
            // message and the incoming Throwable as its cause.
            0 -> throw transport.guard.SynchronizationException("Timed out while trying to acquire the lock.", o as Throwable)
            // Advances the cursor and reports whether a row is now current; false means it has
            // moved past the last row.
            1 -> (o as Cursor).moveToNext()
            2 -> (o as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.USAGE_GUIDANCE.invoke())
            // Unlike kind 2, this branch passes true as a second argument to getSplitBoolean.
            3 -> (o as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.CASHIER_REPORT_FEATURE.invoke(), true)
            4 -> {
                val result = o as IntroResult
                Intro(result.title, result.image, result.description)
            }
            5 -> ""
            6 -> {
                val config = o as FeatureSplitConfig
                val key = SolreTecConfigKey.CASHIER_USAGE_GUIDANCE_SECTIONS.invoke()
                // These four keys are the result whenever the config value is missing or cannot be
                // used.
                var sections: Any = listOf(
                    "usage_guidance_transaction",
                    "usage_guidance_payment",
                    "usage_guidance_dashboard",
                    "usage_guidance_keyboard",
                )
                val value = config.getSplitString(key, false)
                // The first branch runs only if org.json's JSONArray is itself a List. Otherwise a
                // non-null value must parse as a JSON object before the converter turns it into a
                // List, and a parse exception keeps the default.
                if (List::class.java.isAssignableFrom(JSONArray::class.java)) {
                    sections = JSONArray(value ?: "") as List<*>
                } else if (value != null) {
                    var parsed: Any? = null
                    try {
                        val json = JSONObject(value)
                        parsed = JsonConverter().fromJson(List::class.java, json.toString())
                    } catch (e: Exception) {
                        // an unparsable value keeps the default
                    }
                    // A null converter result, like a parse failure, leaves the default list in
                    // place.
                    if (parsed != null) {
                        sections = parsed
                    }
                }
                sections as List<*>
            }
            7 -> {
                val config = o as FeatureSplitConfig
                val key = VersionConfigKey.CASHIER_APP_VERSION.invoke()
                // This default stands when the config value is null, fails to parse, or converts
                // to null.
                var version: Any = VersionResult(1, 16, 0, 1, 16, 0)
                val value = config.getSplitString(key, false)
                // Same lookup as kind 6, but converting to VersionResult, so a usable value must
                // be a JSON object whose fields the converter can map.
                if (VersionResult::class.java.isAssignableFrom(JSONArray::class.java)) {
                    version = (JSONArray(value ?: "") as Any) as VersionResult
                } else if (value != null) {
                    var parsed: Any? = null
                    try {
                        val json = JSONObject(value)
                        parsed = JsonConverter().fromJson(VersionResult::class.java, json.toString())
                    } catch (e: Exception) {
                        // an unparsable value keeps the default
                    }
                    if (parsed != null) {
                        version = parsed
                    }
                }
                version as VersionResult
            }
            8 -> (o as PromoActivitiesResponse).toPromoActivitiesPage()
            10 -> HomePageStateMapper.FlagMapper.map(o as Boolean)
            11 -> ListingState.ListMapper.map(o as List<*>)
            12 -> OutcomeState.ResultMapper.map(o as OperationResult)
            // Converts each ShopDetail in list order; an empty list gives a success state with no
            // entries.
            13 -> ShopState.SuccessGetAllShopIds(
                (o as List<ShopDetail>).map { it.toTransactionDetails() },
            )
            14 -> TokenState.ErrorMapper.map(o as Throwable)
            15 -> AccountState.ErrorMapper.map(o as Throwable)
            // Ignores its input and always reports binding as false.
            16 -> SettingsCheckState.SuccessCheckBinding(false)
            17 -> GuideState.ErrorMapper.map(o as Throwable)
            18 -> NoticeState.ErrorMapper.map(o as Throwable)
            else -> (o as FeatureSplitConfig).getSplitBoolean(
                BaseRaldeLioConfigKey.GROSIR_MENU_DISCOUNT.invoke(),
            )
        }

    /**
     * Ignores kind: every instance combines a string with a list through StoreListCombiner.
     */
    override fun apply(o: Any, o1: Any): Any =
        StoreListCombiner.combine(o as String, o1 as List<*>)
}
