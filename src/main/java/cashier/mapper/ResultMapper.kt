/*
 * Turns dashboard responses, feature-split values, errors and flags into the values that reactive
 * pipelines and presenters expect, from one class that serves as an RxJava Function, BiFunction
 * and Function4, a Firebase version extractor and a yc.b_2.a_2. The integer type, fixed at
 * construction, picks the branch in the one- and two-argument apply methods, while the
 * four-argument apply, c and extract ignore it. Each branch casts its Any input to one expected
 * type, so every type code must be paired with matching input or the cast throws
 * ClassCastException. Null response fields become empty strings, zeros or empty lists instead of
 * being passed on.
 */
package cashier.mapper

import account.BindedAccountPresenter
import android.content.Context
import android.util.JsonReader
import app.feature.PaymentFeature
import app.home.presenter.HomeState
import app.merchant.report.DashboardItems
import app.merchant.report.DashboardRequest
import app.merchant.report.MerchantTransactions
import app.merchant.report.MerchantTransactionsData
import app.merchant.report.MerchantUsersData
import app.merchant.report.MerchantUsersPage
import app.network.error.ErrorBodyException
import app.payment.result.CheckoutInfo
import app.settingscheck.SettingsCheckState
import app.ui.listeners.PaymentKeyboardState
import appversion.AppVersion
import cashout.ShopDetailsPresenter
import com.google.firebase.platforminfo.LibraryVersionComponent
import dashboard.mapper.toDashboardPage
import dashboard.mapper.toPromoActivitiesPage
import dashboard.mapper.toShopTransactionsPage
import io.reactivex.Completable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.internal.operators.completable.CompletableEmpty
import error.ErrorMappers
import errorstate.ErrorStatePresenter
import featureconfig.FeatureSplitConfig
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.constants.IntroConfigKey
import id.dana.food.cashier.constants.PaymentConfigKey
import id.dana.food.cashier.dashboard.datasource.network.model.response.MerchantTransactionsResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.MerchantUsersResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.PromoActivitiesResponse
import id.dana.food.cashier.dashboard.datasource.network.model.response.ShopTransactionsResponse
import id.dana.food.cashier.payment.datasource.network.model.response.PaymentLinkResponse
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import json.JsonParser
import login.LoginCredentialsPresenter
import observer.DefaultAmountObserver
import org.json.JSONArray
import reportui.GeneralAnalyticsPresenter
import settings.AppVersionPresenter

/**
 * Shared implementation of several mapping callbacks; [type] selects which mapping runs.
 */
class ResultMapper(@JvmField val type: Int) :
    LibraryVersionComponent.VersionExtractor<Context>,
    yc.b_2.a_2<Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?>,
    Function<Any?, Any?>,
    BiFunction<Any?, Any?, Any?> {

    /**
     * Runs the same way for every type code; the inputs must arrive in this order: merchant
     * transactions, merchant users, promo activities, shop transactions.
     */
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        val merchantTransactionsResponse = t1 as MerchantTransactionsResponse
        val merchantUsersResponse = t2 as MerchantUsersResponse
        val promoActivitiesResponse = t3 as PromoActivitiesResponse
        val shopTransactionsResponse = t4 as ShopTransactionsResponse
        // Both pages get the same fallbacks: a missing request becomes DashboardRequest(), null
        // data an empty list and null counts 0, so a response with data null and totalItems 12
        // maps to an empty list with totalItems 12. The promo and shop pages are left to their own
        // mapper extensions.
        return DashboardItems(
            merchantTransactions = MerchantTransactions(
                request = merchantTransactionsResponse.request?.let { it.toDashboardPage() }
                    ?: DashboardRequest(),
                data = merchantTransactionsResponse.data?.map { res ->
                    MerchantTransactionsData(
                        merchantId = res.merchantId ?: "",
                        merchantName = res.merchantName ?: "",
                        reportDate = res.reportDate ?: "",
                        totalAmountDaily = res.totalAmountDaily ?: 0,
                        totalCountDaily = res.totalCountDaily ?: 0,
                        basketSizeDaily = res.basketSizeDaily ?: 0,
                        totalAmountR7D = res.totalAmountR7D ?: 0,
                        totalCountR7D = res.totalCountR7D ?: 0,
                        basketSizeR7D = res.basketSizeR7D ?: 0,
                        totalAmountR30D = res.totalAmountR30D ?: 0,
                        totalCountR30D = res.totalCountR30D ?: 0,
                        basketSizeR30D = res.basketSizeR30D ?: 0
                    )
                } ?: emptyList(),
                items = merchantTransactionsResponse.items ?: 0,
                totalItems = merchantTransactionsResponse.totalItems ?: 0
            ),
            merchantUsers = MerchantUsersPage(
                request = merchantUsersResponse.request?.let { it.toDashboardPage() }
                    ?: DashboardRequest(),
                data = merchantUsersResponse.data?.map { res ->
                    MerchantUsersData(
                        merchantId = res.merchantId ?: "",
                        activeUserDaily = res.activeUserDaily ?: "",
                        activeUserWeekly = res.activeUserWeekly ?: "",
                        activeUserMonthly = res.activeUserMonthly ?: "",
                        reportDate = res.reportDate ?: ""
                    )
                } ?: emptyList(),
                items = merchantUsersResponse.items ?: 0,
                totalItems = merchantUsersResponse.totalItems ?: 0
            ),
            promoActivities = promoActivitiesResponse.toPromoActivitiesPage(),
            shopTransactions = shopTransactionsResponse.toShopTransactionsPage()
        )
    }

    /**
     * Any code not matched below, such as 0, 1, 3, 6 or anything above 20, reaches the else
     * branch, which requires the input to be a Throwable.
     */
    override fun apply(t: Any): Any? {
        return when (type) {
            2 -> {
                // An error body ends the stream empty instead of failing it
                val error = t as Throwable
                // Only ErrorBodyException is absorbed; every other throwable is rethrown through
                // Completable.error, so callers still see network or parsing failures.
                if (error is ErrorBodyException) {
                    CompletableEmpty.INSTANCE
                } else {
                    Completable.error(error)
                }
            }
            4 -> {
                val featureSplitConfig = t as FeatureSplitConfig
                // Type 4 returns the Boolean split read under the CASH_OUT_OTC_FEATURE key.
                featureSplitConfig.getSplitBoolean(RaldeLioConfigKey.CASH_OUT_OTC_FEATURE.invoke(), false)
            }
            7 -> {
                val featureSplitConfig = t as FeatureSplitConfig
                val splitName = IntroConfigKey.HOMEPAGE_TUTORIAL_SECTIONS.invoke()
                // Default sections, used when the split has no parsable value
                var sections: Any? = listOf(
                    "homepage_tutorial_transaction",
                    "homepage_tutorial_payment",
                    "homepage_tutorial_dashboard",
                    "homepage_tutorial_guidance"
                )
                // A null split value skips both branches below unless the first condition holds,
                // so the default four sections are returned.
                val jsonText: String? = featureSplitConfig.getSplitValue(splitName, false)
                if (List::class.java.isAssignableFrom(JSONArray::class.java)) {
                    sections = JSONArray(jsonText ?: "") as List<*>
                } else if (jsonText != null) {
                    var value: Any? = null
                    try {
                        // The text is parsed as a JSONArray before being read as a List; text that
                        // is not a JSON array fails here, gets swallowed by the catch, and leaves
                        // the default sections in place.
                        value = JsonParser().fromJson(List::class.java, JSONArray(jsonText).toString())
                    } catch (ignored: Exception) {
                    }
                    // A parse that gives null also keeps the default sections.
                    if (value != null) {
                        sections = value
                    }
                }
                // Whatever path was taken, the result of type 7 is a List.
                sections as List<*>
            }
            8 -> {
                val featureSplitConfig = t as FeatureSplitConfig
                val splitName = PaymentConfigKey.CHECK_ORDER_DELAY.invoke()
                // Type 8 yields an Int delay from the CHECK_ORDER_DELAY split.
                val value = featureSplitConfig.getSplitValue(splitName, false)
                // A missing value gives 15, "30" gives 30, and text such as "abc" or " 30" makes
                // toInt throw NumberFormatException, which also gives 15.
                try {
                    value?.toInt() ?: 15
                } catch (ignored: NumberFormatException) {
                    15
                }
            }
            9 -> {
                val checkoutInfoResponse = t as PaymentLinkResponse
                // Type 9 builds checkout data from a payment link response; any null id or URL
                // becomes an empty string rather than failing.
                CheckoutInfo(
                    acquirementId = checkoutInfoResponse.acquirementId ?: "",
                    checkoutUrl = checkoutInfoResponse.checkoutUrl ?: "",
                    merchantTransId = checkoutInfoResponse.merchantTransId ?: ""
                )
            }
            // Type 10 passes on only the shop id and drops the rest of the result.
            10 -> (t as ShopResult).shopId
            // Types 11 to 15 hand their casted input to presenter helpers: Unit, a List of String,
            // a List of Boolean, a Boolean and a Throwable in that order.
            11 -> BindedAccountPresenter.FetchBindedAccountSupplier.mapStoredToViewState(t as Unit)
            12 -> ShopDetailsPresenter.ListShopDetailsAction.copyShopIds(t as List<String>)
            13 -> DefaultAmountObserver.GetDefaultAmountLambda.mapDefaultAmountLoaded(t as List<Boolean>)
            14 -> GeneralAnalyticsPresenter.GeneralAnalyticsRoleLoader.mapRoleResult(t as Boolean)
            15 -> ErrorMappers.ErrorMapper.mapError(t as Throwable)
            16 -> {
                val featureConfig = t as PaymentFeature
                // Type 16 copies all four payment flags into the home refresh state.
                HomeState.SuccessRefreshPaymentFeatures(
                    paymentDynamicQrEnabled = featureConfig.paymentDynamicQrEnabled,
                    paymentStaticQrEnabled = featureConfig.paymentStaticQrEnabled,
                    zenbeVexEnabled = featureConfig.zenbeVexEnabled,
                    paymentLinkEnabled = featureConfig.paymentLinkEnabled
                )
            }
            17 -> {
                val featureConfig = t as PaymentFeature
                // Type 17 keeps only the dynamic QR and payment link flags; the static QR and
                // zenbeVex flags are not carried into the keyboard state.
                PaymentKeyboardState.SuccessCheckPaymentFeature(
                    paymentDynamicQrEnabled = featureConfig.paymentDynamicQrEnabled,
                    paymentLinkEnabled = featureConfig.paymentLinkEnabled
                )
            }
            18 -> LoginCredentialsPresenter.LoginCredentialsLambda.toErrorState(t as Throwable)
            // Type 19 never reads its input and always reports the payment keyboard as disabled.
            19 -> SettingsCheckState.SuccessCheckPaymentKeyboard(enable = false)
            20 -> AppVersionPresenter.AppVersionState.mapResult(t as AppVersion)
            else -> ErrorStatePresenter.ErrorResultMapper.mapErrorResult(t as Throwable)
        }
    }

    /**
     * The two-argument form dispatches on type as well: 5 gives a combined Boolean, and every
     * other code builds a PaymentFeature.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return when (type) {
            5 -> {
                val isSingleBinding = t1 as Boolean
                val internalShopIds = t2 as List<*>
                val isNotEmpty = !internalShopIds.isEmpty()
                // True only when both hold, so true with an empty list gives false, and false with
                // ["a"] gives false.
                isSingleBinding && isNotEmpty
            }
            else -> {
                val paymentDynamicQrEnabled = t1 as Boolean
                val paymentLinkEnabled = t2 as Boolean
                // Only these two flags are set by name; the other PaymentFeature parameters take
                // their constructor defaults.
                PaymentFeature(paymentDynamicQrEnabled = paymentDynamicQrEnabled, paymentLinkEnabled = paymentLinkEnabled)
            }
        }
    }

    /**
     * JSON reading is delegated unchanged to yc.b_2.a, whatever the type code is.
     */
    override fun c(reader: JsonReader): Any? {
        return yc.b_2.a(reader)
    }

    // The app's target SDK level for the Firebase user agent ("" without application info).
    override fun extract(context: Context): String {
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }
}
