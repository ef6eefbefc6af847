/*
 * Holds several unrelated callbacks in one class, and the single-argument apply picks its branch
 * from the constructor's kind. That apply maps databases, feature configs, flags, errors, lists
 * and strings to paths, state objects and mapper results. subscribe sends the messaging token into
 * an RxJava Single, and extract names the device form factor. parse reads one report object from
 * JSON, and the two-argument apply ANDs two booleans.
 */
package app.payment.mapping

import featureconfig.FeatureSplitConfig
import accounts.AccountStateMapper
import android.content.Context
import android.os.Build
import android.util.JsonReader
import appversion.AppVersion
import reportjson.ReportObjectReader
import app.payment.model.QrisInfo
import app.shop.state.ShopState
import app.ui.listeners.PaymentKeyboardState
import com.google.firebase.messaging.FirebaseMessaging
import common.EmptyResult
import defaultshop.DefaultShopStateMapper
import eventstore.EventStore
import id.dana.food.cashier.constants.RaldeLioConfigKey
import id.dana.food.danafooddomain.account.DANAFoodPermission
import notifications.NotificationStateMapper
import payments.PaymentStateMapper
import pins.PinStateMapper
import com.google.firebase.platforminfo.LibraryVersionComponent
import qris.QrisState
import reportjson.ReportJsonParser as JsonParser
import reports.ReportStateMapper
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.SingleEmitter
import app.settingscheck.SettingsCheckState
import shops.ShopsStateMapper
import sqlite.Database
import transport.guard.SynchronizationException as SyncException
import com.google.android.gms.tasks.Task
import tokens.TokenListener
import transactions.TransactionStateMapper
import com.google.android.gms.tasks.OnFailureListener

/**
 * Each apply branch casts p0 to its own expected type, so a caller has to pair kind with matching
 * input or it gets a ClassCastException.
 */
class AppVersionErrorMapper(private val kind: Int) : androidx.arch.core.util.Function<Any, Any?>,
    OnFailureListener,
    EventStore.StoreFunction,
    LibraryVersionComponent.VersionExtractor<Context>,
    JsonParser.ParseCallback,
    SingleOnSubscribe<String>,
    Function<Any, Any?>,
    BiFunction<Any, Any, Any> {

    /**
     * Reads the messaging registration token; TokenListener completes the emitter with the token
     * or with the failure.
     */
    override fun subscribe(emitter: SingleEmitter<String>) {
        val messaging = FirebaseMessaging.getInstance()
        // The messaging stand-in keeps (or makes) the token itself and hands back its task.
        val task: Task<String> = messaging.token
        // subscribe returns at once, and the emitter is signalled later, when the task completes;
        // the listener gets the fixed value 2, not this instance's kind.
        task.addOnCompleteListener(TokenListener(emitter, 2))
    }

    /**
     * Any kind that is not listed, such as 1, 3, 4, 5, 8 or any kind above 21, reaches the last
     * branch, and there p0 must be a String.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        0 -> (p0 as Database).databasePath()
        // Kind 2 never returns: it throws a SyncException with the incoming Throwable as its
        // cause, so an error item becomes a typed failure.
        2 -> throw SyncException("Timed out while trying to open db.", p0 as Throwable)
        6 -> EmptyResult.INSTANCE
        7 -> (p0 as FeatureSplitConfig).getSplitBoolean(RaldeLioConfigKey.PAYMENT_DYNAMIC_QR_FEATURE.invoke())
        // Kind 9 is only a cast: the list passes through unchanged.
        9 -> p0 as List<*>
        10 -> NotificationStateMapper.LoadError.map(p0 as Throwable)
        11 -> ShopsStateMapper.RefreshError.map(p0 as Throwable)
        12 -> DefaultShopStateMapper.ShopList.map(p0 as List<*>)
        13 -> ReportStateMapper.LoadError.map(p0 as Throwable)
        14 -> PinStateMapper.Flag.map(p0 as Boolean)
        15 -> PaymentKeyboardState.SuccessCheckPaymentKeyboard(p0 as Boolean)
        16 -> ShopState.SuccessCheckMultipleStoreFeature(p0 as Boolean)
        17 -> PaymentStateMapper.Flag.map(p0 as Boolean)
        18 -> QrisState.Success(p0 as QrisInfo)
        // Only the first field is filled, so "3.2.0" becomes AppVersion("3.2.0", "", "").
        19 -> SettingsCheckState.SuccessGetAppVersion(AppVersion(p0 as String, "", ""))
        20 -> TransactionStateMapper.RefreshError.map(p0 as Throwable)
        21 -> AccountStateMapper.Flag.map(p0 as Boolean)
        else -> (p0 as String).e(DANAFoodPermission.EDITOR.permission)
    }

    /**
     * Checks run in order and the first match wins, so a device that reports both the television
     * and watch features is labelled "tv". Each later check is guarded by the SDK level where its
     * feature constant was added, and an unmatched device yields "".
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

    override fun onFailure(e: Exception) {
        // Failures need no handling here.
    }

    /**
     * The !! turns a null reader result into a NullPointerException, so parse never returns null.
     */
    override fun parse(jsonParser: JsonReader): Any = ReportObjectReader.read(jsonParser)!!

    /**
     * Because && short-circuits, p1 is cast only when p0 is true; only true with true gives true.
     */
    override fun apply(p0: Any, p1: Any): Any = (p0 as Boolean) && (p1 as Boolean)
}
