/*
 * Handles the local TO_LOGIN broadcast when a session ends. If the current activity has focus and
 * no expiry dialog is up, it emits a new login value, shows a non-cancelable session-expired
 * dialog, resets the Mixpanel instance and initializes AliasManager. It then hands the PIN setting
 * to PinEnabledCallback, which dismisses that shared dialog. Registrar subscribes the receiver to
 * this action.
 */
package session.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Message
import app.login.UserLoginHolder
import app.tracking.TrackerConfig
import analytics.AliasManager
import analytics.MixpanelHelper
import app.ui.common.CurrentActivityTracker
import accountpin.IsPinEnabledUseCase
import app.dialog3.AppDialog
import app.payment.mapping.ResultMapper
import com.afollestad.materialdialogs.MaterialDialog
import device2.DeviceInformationProvider
import id.dana.kasir.R
import java.util.concurrent.TimeUnit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SessionExpiredReceiver(
    val applicationOrientationCallback: CurrentActivityTracker,
    val context: Context,
    val isPinEnabled: IsPinEnabledUseCase,
    val deviceInformationProvider: DeviceInformationProvider,
    val loginLogoutSubject: UserLoginHolder,
) : BroadcastReceiver() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set only when a current activity exists. It is read by the duplicate check in onReceive and
     * by PinEnabledCallback.
     */
    lateinit var dialog: MaterialDialog

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (intent.action == "TO_LOGIN") {
                val activity = applicationOrientationCallback.currentActivity
                // Broadcasts that arrive while no activity, or only an unfocused one, is current
                // are dropped, not deferred.
                if (activity != null && activity.hasWindowFocus()) {
                    // A repeat broadcast while the dialog is still showing returns here, so the
                    // flow runs once per visible dialog.
                    if (this::dialog.isInitialized && dialog.isShowing) {
                        return
                    }
                    loginLogoutSubject.loginSubject.onNext(UserLoginHolder.UserLogin())

                    // The activity is read again after the emit. If it is now null, no dialog is
                    // shown and dialog keeps any earlier value.
                    val activity2 = applicationOrientationCallback.currentActivity
                    if (activity2 != null) {
                        val builder = AppDialog.AlertBuilder(activity2)
                        builder.message = activity2.getString(R.string.session_expired)
                        builder.autoDismissDelay = 0L
                        dialog = builder.show()
                        dialog.setCancelable(false)
                    }

                    val eventConfig =
                        TrackerConfig.Builder().build()

                    val mixpanel = MixpanelHelper.getMixpanel()
                    if (mixpanel != null) {
                        mixpanel.reset()
                    }

                    val trackerBuilder = TrackerConfig.Builder()
                    trackerBuilder.setContext(this.context)
                    // The tracker config gets this receiver's stored context and the device utdid,
                    // or an empty string if there is none. AliasManager is then initialized with
                    // that config.
                    val utdid = deviceInformationProvider.getUtdid() ?: ""
                    trackerBuilder.utdid = utdid
                    val mixpanelDistinctId = MixpanelHelper.getMixpanelDistinctId()
                    trackerBuilder.debugMode = MixpanelHelper.isAliasExists()
                    val config = trackerBuilder.build()
                    AliasManager(config, deviceInformationProvider).initialize()

                    // After a short delay, open the login screen matching the PIN setting
                    val pinEnabledAfterDelay = Observable.timer(3L, TimeUnit.SECONDS)
                        .zipWith(isPinEnabled.execute().toObservable(), ResultMapper(5))
                    // zipWith waits for both the three-second timer and the PIN result. The work
                    // runs on IO and the result arrives on the main thread, where the dialog and
                    // activities may be touched.
                    val subscribedOnIo = pinEnabledAfterDelay.subscribeOn(Schedulers.io())
                    val observedOnMain = subscribedOnIo.observeOn(AndroidSchedulers.mainThread())
                    val callback = PinEnabledCallback(this)
                    // An error from either source opens the regular login screen, as if PIN were
                    // disabled.
                    observedOnMain.subscribe({ callback(it as Boolean) }, { callback(false) })
                }
            }
        }
    }

    object Registrar {
        @JvmStatic
        fun register(context: Context, danaLocalBroadcastReceiver: SessionExpiredReceiver) {
            val filter = IntentFilter()
            filter.addAction("TO_LOGIN")
            // Because registration goes through LocalBroadcastManager, only broadcasts sent inside
            // this app process reach the receiver.
            LocalBroadcastManager.getInstance(context).registerReceiver(danaLocalBroadcastReceiver, filter)
        }
    }
}
