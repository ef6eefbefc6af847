/*
 * Bundles callbacks that are chosen by kind. The single-argument apply maps databases, configs,
 * responses and errors to lists, flags, models, Completables and state objects. create builds
 * Firebase components, and parse decodes one binary-image entry from crash-report JSON. The
 * four-argument apply packs four flags into PaymentFeature, and extract returns the target SDK.
 * Only apply(p0) and create read kind, and create treats every kind other than 0 the same way.
 */
package app.payment.mapping

import featureconfig.FeatureSplitConfig
import accounts.AccountStateMapper
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import app.feature.HomePageFeature
import app.feature.PaymentFeature
import app.home.presenter.HomeState
import app.payment.result.PaymentResult
import app.shop.state.ShopState
import app.helpcenter.HelpCenterConfig
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import defaultshop.DefaultShopStateMapper
import eventstore.CursorFunctions
import eventstore.EventStore
import id.dana.food.baseutil.account.model.UserDataResult
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.cashier.help.datasource.model.HelpCenterConfigResponse
import id.dana.food.cashier.intro.datasource.model.IntroResult
import intro.IntroModel
import loading.LoadingStateMapper
import payments.PaymentStateMapper
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.platforminfo.LibraryVersionComponent
import reportjson.ReportJsonParser as JsonParser
import reportmodel.BinaryImage
import reportmodel.CrashReport
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import app.settingscheck.SettingsCheckState
import shops.ShopsStateMapper
import sqlite.Database
import transactions.TransactionStateMapper
import wallet.WalletStateMapper
import java.io.IOException
import java.util.Locale

/**
 * Dispatches mapping, parsing and factory callbacks on [kind].
 */
class ConfigMapFunction(
    private val kind: Int
) : androidx.arch.core.util.Function<Any, Any?>,
    EventStore.StoreFunction,
    LibraryVersionComponent.VersionExtractor<Context>,
    JsonParser.ParseCallback,
    Function<Any, Any?>,
    Function4<Any, Any, Any, Any, Any>,
    ComponentFactory<Any?> {

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        val files = BinaryImage.Builder()
        reader.beginObject()
        while (reader.hasNext()) {
            // The uuid arrives as Base64 text: it is decoded with NO_WRAP, and the bytes are read
            // back as a string in CrashReport.UTF_8.
            when (reader.nextName()) {
                "name" -> files.name = reader.nextString() ?: throw NullPointerException("Null name")
                "size" -> files.size = reader.nextLong()
                "uuid" -> files.uuid = String(
                    Base64.decode(reader.nextString(), Base64.NO_WRAP),
                    CrashReport.UTF_8
                )
                "baseAddress" -> files.baseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned on the caller's
        // next token.
        reader.endObject()
        return files.build()
    }

    /**
     * Kind 0 delegates to AbtRegistrar; any other kind reuses the factory of the component that
     * DefaultUserAgentPublisher.component() returns.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        0 -> AbtRegistrar.a(container)
        // firebase-common's own factory reads the LibraryVersion set and the shared registrar.
        else -> DefaultUserAgentPublisher.component().factory.create(container)
    }

    /**
     * Kinds 2, 3 and 5, and any kind above 18, reach the last branch, and there p0 must be a
     * Throwable.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        0 -> (p0 as Database).attachedDatabases()
        // The join pairs each transport context with its events. distinct keeps one row per
        // context, so a context with three events appears once. Contexts with no events are
        // absent, and the empty array means the query has no placeholders.
        1 -> EventStore.tryWithCursor(
            (p0 as SQLiteDatabase).rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                arrayOf<String>()
            ),
            CursorFunctions(0)
        ) as List<*>
        4 -> (p0 as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.TRANSACTION_SUMMARY_FEATURE.invoke())
        // Every null response field becomes an empty string, so HelpCenterConfig receives no
        // nulls.
        6 -> with(p0 as HelpCenterConfigResponse) {
            HelpCenterConfig(
                email ?: "",
                call_center ?: "",
                wa_number ?: "",
                operational_days ?: "",
                operational_hours_start ?: "",
                operational_hours_end ?: ""
            )
        }
        7 -> (p0 as IntroResult).let {
            IntroModel(
                it.title,
                it.image,
                it.description
            )
        }
        // A null userData or shop list counts as empty and fails the Completable; a non-empty list
        // completes it at once.
        8 -> if ((p0 as UserDataResult).userData?.shopList.isNullOrEmpty()) {
            Completable.error(Throwable())
        } else {
            CompletableEmpty.INSTANCE
        }
        9 -> ShopsStateMapper.LoadError.map(p0 as Throwable)
        10 -> DefaultShopStateMapper.LoadError.map(p0 as Throwable)
        // Lowercases with the device's default locale and then trims, so "  Abc " becomes "abc".
        11 -> (p0 as CharSequence).toString().lowercase(Locale.getDefault()).trim()
        12 -> LoadingStateMapper.Flag.map(p0 as Boolean)
        13 -> HomeState.SuccessCheckHomePageFeatures(p0 as HomePageFeature)
        14 -> ShopState.SuccessGetRalreRio(p0 as String)
        15 -> PaymentStateMapper.Result.map(p0 as PaymentResult)
        16 -> SettingsCheckState.OnCheckPinEnabledFeature(p0 as Boolean)
        17 -> TransactionStateMapper.LoadError.map(p0 as Throwable)
        18 -> AccountStateMapper.LoadError.map(p0 as Throwable)
        else -> WalletStateMapper.LoadError.map(p0 as Throwable)
    }

    override fun extract(context: Context): String {
        // A missing applicationInfo yields ""; otherwise the number is turned into text, so 33
        // becomes "33".
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    /**
     * Arguments reach PaymentFeature by position, so the caller's source order decides which flag
     * fills which field; all four must be Boolean.
     */
    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Any {
        val paymentDynamicQrEnabled = first as Boolean
        val paymentStaticQrEnabled = second as Boolean
        val zenbeVexEnabled = third as Boolean
        val paymentLinkEnabled = fourth as Boolean
        return PaymentFeature(
            paymentDynamicQrEnabled,
            paymentStaticQrEnabled,
            zenbeVexEnabled,
            paymentLinkEnabled
        )
    }
}
