/*
 * Sets up the app process. onCreate builds the dependency component, injects this object's fields,
 * and then starts RxJava error handling, activity tracking, session-expiry broadcasts, analytics,
 * the security provider, toolbar theming, notifications and the remaining startup work. Each
 * component getter returns that same component, and WorkManager takes its worker factory from it,
 * so none of them may be called before onCreate. Errors RxJava cannot deliver pass through
 * forwardUncaughtError, which drops some kinds and treats others as crashes.
 */
package id.dana.food

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import app.di.ApiConfig
import app.di.CoreComponentProvider
import app.di2.AppComponentImpl
import app.di3.CashierDataComponentProvider
import app.notification.NotificationRegistrar
import app.tracking.TrackerConfig
import app.ui.common.CurrentActivityTracker
import analytics.AliasManager
import analytics.MixpanelHelper
import analytics.MixpanelPreferences
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import datacomponent.DanaFoodDataComponentProvider
import device2.DeviceInformationProvider
import di.account.AccountModule
import di.component.AppModule
import di.component.HttpModule
import di.component.UtilComponentProvider
import id.dana.food.baseutil.notification.enum_.NotificationServiceType
import id.dana.kasir.R
import id.dana.lib.appcontainer.theme.ToolbarThemeBuilder
import init.DataProvider
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import session.receiver.SessionExpiredReceiver
import startup.StartupInitializer

class DanaFoodApplication : MultiDexApplication(), Configuration.Provider, CoreComponentProvider,
    CashierDataComponentProvider,
    DanaFoodDataComponentProvider, UtilComponentProvider, DataProvider {

    /**
     * Assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var applicationComponent: AppComponentImpl

    @Inject
    lateinit var deviceInformationProvider: DeviceInformationProvider

    @Inject
    lateinit var mixPanelPreferences: MixpanelPreferences

    @Inject
    lateinit var cashierAppLocalBroadcastReceiver: SessionExpiredReceiver

    @Inject
    lateinit var applicationOrientationCallback: CurrentActivityTracker

    companion object {

        // Handles errors that RxJava could not deliver to a subscriber
        fun forwardUncaughtError(error: Throwable) {
            var exception = error
            if (error is UndeliverableException) {
                // An undeliverable wrapper without a cause is dropped; otherwise its cause is the
                // error that gets classified.
                exception = error.cause ?: return
            }
            // Error types that match no branch fall through and are ignored as well.
            when (exception) {
                is IOException, is SocketException, is InterruptedException -> {
                    // network and interruption errors are ignored
                }
                is NullPointerException, is IllegalArgumentException -> {
                    // Hands the error to the current thread's uncaught-exception handler, treating
                    // it like a crash instead of swallowing it.
                    val uncaughtExceptionHandler =
                        Thread.currentThread().uncaughtExceptionHandler
                    uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exception)
                }
                is IllegalStateException -> {
                    val uncaughtExceptionHandler =
                        Thread.currentThread().uncaughtExceptionHandler
                    uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), exception)
                }
            }
        }
    }

    override fun getComponent(): AppComponentImpl {
        return applicationComponent
    }

    /**
     * MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
     */
    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        MultiDex.install(this)
    }

    override fun provideConfig(): AppComponentImpl = applicationComponent

    fun getDataComponent2(): AppComponentImpl = applicationComponent

    override fun getUtilComponent(): AppComponentImpl = applicationComponent

    /**
     * WorkManager asks for this when it initializes, so its workers are built by the component's
     * factory; it needs onCreate to have run first.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        val builder = Configuration.Builder()
        builder.setWorkerFactory(applicationComponent.workerFactory())
        return builder.build()
    }

    override fun getDataComponent(): AppComponentImpl {
        return applicationComponent
    }

    override fun onCreate() {
        super.onCreate()

        // The component must be built and injected before anything below uses the lateinit fields,
        // or those reads throw.
        applicationComponent = AppComponentImpl.builder()
            .accountModule(AccountModule(this))
            .apiConfig(ApiConfig())
            .appModule(AppModule())
            .httpModule(HttpModule())
            .build()
        applicationComponent.inject(this)

        // From here on, errors RxJava cannot deliver go through forwardUncaughtError instead of
        // the default handling.
        RxJavaPlugins.setErrorHandler { forwardUncaughtError(it) }
        registerActivityLifecycleCallbacks(applicationOrientationCallback)

        SessionExpiredReceiver.Registrar.register(this, cashierAppLocalBroadcastReceiver)
        MixpanelHelper.initialize(this, deviceInformationProvider, mixPanelPreferences)
        // Uses the stored utdid and fetches one only when it is null or empty.
        var utdid = deviceInformationProvider.getUtdid()

        if (utdid.isNullOrEmpty()) {
            utdid = deviceInformationProvider.fetchUtdid()
        }
        val trackerConfig = TrackerConfig.Builder().run {
            setContext(applicationContext)
            setUtdid(utdid)
            // A missing Mixpanel distinct id becomes an empty string, so the builder always gets a
            // non-null value.
            setDistinctId(MixpanelHelper.getMixpanelDistinctId() ?: "")
            setDebugMode(MixpanelHelper.isAliasExists())
            build()
        }
        // The alias manager is built from the tracker config assembled just above, so the utdid
        // and distinct id must be settled first.
        AliasManager(trackerConfig, deviceInformationProvider).apply {
            initialize()
        }

        // Updates the device's security provider through Play Services. A repairable failure shows
        // a notification, and missing Play Services is ignored, so startup continues either way.
        try {
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            GoogleApiAvailability.getInstance().showErrorNotification(this, e.connectionStatusCode)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // the security provider cannot be updated without Play Services
        }

        // Builds shared toolbar colors and icons; customize() applies them, so the close button
        // must be set before that call.
        val builder = ToolbarThemeBuilder()
            .setToolbarColor(
                ContextCompat.getColor(
                    this, R.color.colorPrimary
                )
            )
            .setTitleColor(
                ContextCompat.getColor(
                    this, R.color.white
                )
            )
            .setBackButtonDrawable(
                AppCompatResources.getDrawable(
                    this, R.drawable.ic_arrow_left
                )
            )
            .setDividerColor(
                ContextCompat.getColor(
                    this, R.color.colorPrimary
                )
            )
        builder.setCloseButtonDrawable(
            AppCompatResources.getDrawable(
                this, R.drawable.h5_white_title_bar_close_btn_selector
            )
        )
        builder.customize()

        // Starts notification registration with the PUSHY service type.
        NotificationRegistrar.NotificationRegistrarBuilder()
            .setContext(this)
            .setServiceType(NotificationServiceType.PUSHY)
            .start()

        // Runs last, after the component and the services above are set up.
        StartupInitializer.initialize(this)
    }

}
