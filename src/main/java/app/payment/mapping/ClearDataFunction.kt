/*
 * Maps values inside reactive and database pipelines by kind. The single-argument apply turns
 * statements, cursors, account data, network responses and errors into counts, flags, results and
 * state objects. extract reports the package that installed the app. The two-argument apply sets a
 * merchant logo on a transaction response and returns that same object.
 */
package app.payment.mapping

import featureconfig.FeatureSplitConfig
import android.content.Context
import android.database.Cursor
import app.home.presenter.HomeState
import id.dana.food.cashier.shop.datasource.network.model.ShopResult
import app.payment.result.CashInResult
import app.shop.state.ShopState
import app.ui.listeners.PaymentKeyboardState
import cashflow.CashStateMapper
import homeconfig.HomeConfigLoaded
import counts.CountStateMapper
import defaultshop.DefaultShopStateMapper
import eventstore.EventStore
import homeconfig.HomeConfigResult
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.payment.datasource.network.model.response.QrisCashInStatusResponse
import id.dana.food.cashier.transaction.datasource.network.model.response.TransactionDetailResponse
import journal.JournalStateMapper
import payments.PaymentStateMapper
import pins.PinStateMapper
import com.google.firebase.platforminfo.LibraryVersionComponent
import records.RecordStateMapper
import reportdata.ReportData
import reports.ReportStateMapper
import io.reactivex.functions.BiFunction
import appversion.AppVersion
import io.reactivex.functions.Function
import app.settingscheck.SettingsCheckState
import shops.ShopsStateMapper
import sqlite.Statement
import startup.StartupStateMapper

class ClearDataFunction(
    private val kind: Int
) : androidx.arch.core.util.Function<Any, Any?>,
    EventStore.StoreFunction,
    LibraryVersionComponent.VersionExtractor<Context>,
    Function<Any, Any?>,
    BiFunction<Any, Any, Any> {

    /**
     * Kind 3, kind 8, and any kind above 21 reach the final branch, and there p0 must be a List.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        0 -> (p0 as Statement).execute()
        // Kind 1 reads column 0 of the next row as a long and returns 0L when no row remains, so
        // an empty result gives 0L instead of failing.
        1 -> (p0 as Cursor).let { c ->
            if (c.moveToNext()) c.getLong(0) else 0L
        }
        // Kind 2 only tests whether the cursor has rows; the shown code neither moves nor closes
        // it.
        2 -> (p0 as Cursor).let { c ->
            c.count > 0
        }
        4 -> (p0 as UserDataResult).let { account ->
            account.pinEnabled
        }
        5 -> (p0 as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.DANA_GROSIR_FEATURE.invoke())
        6 -> p0 as List<*>
        // Null reference numbers become empty strings, originalExternalId is passed as it is, and
        // the last CashInResult argument is null.
        7 -> with(p0 as QrisCashInStatusResponse) {
            CashInResult(
                responseCode,
                originalReferenceNo ?: "",
                originalPartnerReferenceNo ?: "",
                originalExternalId,
                null
            )
        }
        9 -> ShopsStateMapper.Loaded.map(p0 as ShopResult)
        10 -> DefaultShopStateMapper.ShopList.mapError(p0 as Throwable)
        11 -> ReportStateMapper.Loaded.map(p0 as ReportData)
        // The first three flags come from it.config, and the last two come from the
        // HomeConfigResult itself.
        12 -> (p0 as HomeConfigResult).let {
            with(it.config) {
                HomeConfigLoaded(
                    payForOtherFb,
                    mergePinNooFbEnabled,
                    reportEnabledFb,
                    it.homepageTutorialEnabled,
                    it.walkthroughFeatureEnabled
                )
            }
        }
        13 -> PinStateMapper.Flag.mapError(p0 as Throwable)
        // Kinds 14, 15 and 20 ignore p0 and return a fixed fallback: a false flag or an AppVersion
        // whose fields are all empty.
        14 -> PaymentKeyboardState.SuccessCheckPaymentKeyboard(false)
        15 -> ShopState.SuccessCheckMultipleStoreFeature(false)
        16 -> CountStateMapper.Count.map(p0 as Int)
        17 -> PaymentStateMapper.Flag.mapError(p0 as Throwable)
        18 -> CashStateMapper.LoadError.map(p0 as Throwable)
        19 -> RecordStateMapper.LoadError.map(p0 as Throwable)
        20 -> SettingsCheckState.SuccessGetAppVersion(AppVersion("", "", ""))
        21 -> StartupStateMapper.map(p0 as Boolean)
        else -> JournalStateMapper.Items.map(p0 as List<*>)
    }

    /**
     * If no installer is recorded, getInstallerPackageName returns null and the result is ""; the
     * elvis also covers a null from UserAgentValues.safe.
     */
    override fun extract(context: Context): String =
        context.packageManager
            .getInstallerPackageName(context.packageName)
            ?.let { UserAgentValues.safe(it) } ?: ""

    /**
     * Mutates the response in place and returns the same instance, so the upstream object itself
     * carries the new logo.
     */
    override fun apply(p0: Any, p1: Any): Any = with(p0 as TransactionDetailResponse) {
        merchantLogo = p1 as String
        this
    }
}
