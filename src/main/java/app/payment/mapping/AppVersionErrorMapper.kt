package app.payment.mapping

import featureconfig.FeatureSplitConfig
import accounts.AccountStateMapper
import android.content.Context
import android.os.Build
import android.util.JsonReader
import app.payment.model.QrisInfo
import app.shop.state.ShopState
import app.ui.listeners.PaymentKeyboardState
import androidx.arch.core.util.Function as ResultFunction
import com.google.firebase.messaging.FirebaseMessaging
import common.EmptyResult
import defaultshop.DefaultShopStateMapper
import eventstore.EventStore
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.danafooddomain.account.DANAFoodPermission
import notifications.NotificationStateMapper
import payments.PaymentStateMapper
import pins.PinStateMapper
import com.google.firebase.platforminfo.LibraryVersionComponent as VersionComponent
import qris.QrisState
import reportjson.JsonParser
import reports.ReportStateMapper
import rxcore.SingleSubscriber
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import rxsingle.SingleCreator
import app.settingscheck.SettingsCheckState
import shops.ShopsStateMapper
import sqlite.Database
import sync.SyncException
import tasks.Task
import tasks.TaskSource
import tokenfetch.FetchTokenRunnable
import tokens.TokenListener
import transactions.TransactionStateMapper
import transport.FailureListener

class AppVersionErrorMapper(private val kind: Int) : ResultFunction<Any, Any?>,
    FailureListener,
    EventStore.StoreFunction,
    VersionComponent.VersionExtractor<Context>,
    JsonParser.ParseCallback,
    SingleSubscriber,
    Function<Any, Any?>,
    BiFunction<Any, Any, Any> {

    /**
     * Uses the existing instance ID token when one is present. Otherwise a FetchTokenRunnable
     * fills a new TaskSource on messaging.h. Either way, TokenListener completes the emitter.
     */
    override fun subscribe(emitter: SingleCreator.Emitter) {
        val messaging = FirebaseMessaging.d()
        val instanceId = messaging.b
        val task: Task<String>
        if (instanceId != null) {
            task = instanceId.getToken()
        } else {
            val source = TaskSource<String>()
            messaging.h.execute(FetchTokenRunnable(messaging, source))
            task = source.task
        }
        task.addCompleteListener(TokenListener(emitter, 2))
    }

    /**
     * Kinds with no branch, such as 1, 3 and 8, fall to the String branch.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        0 -> (p0 as Database).databasePath()
        // The cause is wrapped so the original failure stays attached to the timeout.
        2 -> throw SyncException("Timed out while trying to open db.", p0 as Throwable)
        6 -> EmptyResult.INSTANCE
        7 -> (p0 as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PAYMENT_DYNAMIC_QR_FEATURE.invoke())
        9 -> p0 as List<*>
        10 -> NotificationStateMapper.LoadError.map(p0 as Throwable)
        11 -> ShopsStateMapper.RefreshError.map(p0 as Throwable)
        12 -> DefaultShopStateMapper.ShopList.map(p0 as List<*>)
        13 -> ReportStateMapper.LoadError.map(p0 as Throwable)
        14 -> PinStateMapper.Flag.map(p0 as Boolean)
        15 -> PaymentKeyboardState.Visibility(p0 as Boolean)
        16 -> ShopState.Enabled(p0 as Boolean)
        17 -> PaymentStateMapper.Flag.map(p0 as Boolean)
        18 -> QrisState.Success(p0 as QrisInfo)
        19 -> SettingsCheckState.Version(p0 as String)
        20 -> TransactionStateMapper.RefreshError.map(p0 as Throwable)
        21 -> AccountStateMapper.Flag.map(p0 as Boolean)
        else -> (p0 as String).e(DANAFoodPermission.EDITOR.permission)
    }

    /**
     * The checks run in order and the first match wins. Each feature is queried only from the API
     * level guarded beside it. A device matching none returns "".
     */
    override fun extract(context: Context): String =
        when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> {
                "tv"
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH &&
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> {
                "watch"
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> {
                "auto"
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> {
                "embedded"
            }
            else -> ""
        }

    override fun ignoreFailure(e: Exception) {
        // Failures need no handling here.
    }

    override fun readValue(reader: JsonReader): Any? = JsonParser.parse(reader)

    /**
     * Returns true only when both flags are true. A non-Boolean argument throws
     * ClassCastException.
     */
    override fun apply(p0: Any, p1: Any): Any = (p0 as Boolean) && (p1 as Boolean)
}
