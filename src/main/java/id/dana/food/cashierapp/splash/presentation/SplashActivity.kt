package id.dana.food.cashierapp.splash.presentation

import accountpin.AccountPinFactory
import accountpin.AccountPinModule
import accountpin.AccountPinRepository
import android.content.Intent
import androidx.lifecycle.Observer
import util.common.AppInfo.getVersionName
import app.auth.AuthModuleProvider
import app.auth.RepositoryModule
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.food.cashierapp.introduction.IntroductionActivity
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import id.dana.food.cashierapp.pinLogin.presentation.PinLoginActivity
import id.dana.kasir.R
import kotlinx.android.synthetic.main.activity_splash.versionName
import network.NetworkModule
import ixmevio.InAppUpdateCallback
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import providers.AnalyticsProvider
import providers.ApiProvider
import providers.AppDataProvider
import providers.CryptoProvider
import providers.DataProvider
import providers.DeviceInfoProvider
import providers.FeatureProvider
import providers.SessionProvider
import startup.StartupModule
import app.ui.common.ViewCachingActivity
import cashier.update.CheckUpdateIntent
import cashier.update.CheckUpdateState
import di.component.UtilComponents

/**
 * Activity responsible for displaying the splash screen.
 * It initializes and manages the check for app updates, then the session check, and navigates to
 * the HomePageActivity, the PIN login or the introduction.
 */
class SplashActivity : ViewCachingActivity(), InAppUpdateCallback {

    /**
     * The PresenterLazy instance for handling CheckUpdateIntent events.
     *
     * This property uses PresenterLazy to resolve the presenter for update checks from the view model store and the presenterFactory, ensuring it is initialized only when needed.
     */
    private val presenterLazy =
        PresenterLazy(CheckUpdateIntent::class, { viewModelStore }, { presenterFactory })

    /**
     * Resolves the presenter on first call, so presenterFactory must already be assigned by then.
     */
    fun getCheckUpdateIntent(): CheckUpdateIntent = presenterLazy.value

    /**
     * The [InAppUpdateManager] instance responsible for managing Google Play Store updates for the application.
     */
    private val inAppUpdateManager: InAppUpdateManager by lazy {
        InAppUpdateManager(activity = this, listener = this)
    }

    /**
     * Callback triggered when an update is downloaded.
     *
     * [getCheckUpdateIntent].load()
     */
    override fun onUpdateDownloaded() {
        // Every update-flow outcome ends in load(), so the splash screen moves on whether or not
        // an update happened.
        getCheckUpdateIntent().load()
    }

    /**
     * Callback triggered when no update is available.
     *
     * [getCheckUpdateIntent].load()
     */
    override fun onUpdateUnavailable() {
        getCheckUpdateIntent().load()
    }

    /**
     * Callback triggered when an update check starts.
     *
     * [getCheckUpdateIntent].load()
     */
    override fun onUpdateStarted() {
        getCheckUpdateIntent().load()
    }

    /**
     * Callback triggered when an update check fails.
     *
     * [getCheckUpdateIntent].load()
     */
    override fun onUpdateFailed() {
        getCheckUpdateIntent().load()
    }

    override fun init() {
        // Each component has to be available before the providers are wired
        val coreComponent = CoreComponentLocator.getCoreComponent(this)!!
        CashierDataComponentAccessor.get(this)!!
        val appComponent = UtilComponents.getUtilComponent(this)!!
        val dataComponent = CashierDataComponentAccessor.get(this)!!

        val analyticsProvider = AnalyticsProvider(coreComponent)
        val deviceInfoProvider = DeviceInfoProvider(coreComponent)
        val featureProvider = FeatureProvider(appComponent)
        val networkModule = NetworkModule(featureProvider, 2)
        val sessionProvider = SessionProvider(appComponent)
        val apiProvider = ApiProvider(dataComponent)
        val dataProvider = DataProvider(dataComponent)
        val authModuleProvider = AuthModuleProvider(apiProvider, dataProvider, 0)
        val repositoryModule = RepositoryModule(sessionProvider, apiProvider, authModuleProvider, 0)
        val accountPinFactory = AccountPinFactory.create(apiProvider)
        val accountPinModule = AccountPinModule(apiProvider, 0)
        val cryptoProvider = CryptoProvider(coreComponent)
        val appDataProvider = AccountPinRepository.provider(AppDataProvider(appComponent))

        val startupModule = StartupModule(
            analyticsProvider,
            deviceInfoProvider,
            networkModule,
            repositoryModule,
            accountPinFactory,
            accountPinModule,
            cryptoProvider,
            dataProvider,
            appDataProvider
        )

        // Must run before the first getCheckUpdateIntent() call below, because presenterLazy reads
        // presenterFactory through its lambda when it first resolves.
        presenterFactory = PresenterFactory(
            mapOf(CheckUpdateIntent::class.java to startupModule)
        )

        // Unavailable (published by load() once the update step is over) starts the session
        // check: a renewed session, like an error, goes to the home page, an ended one to the PIN
        // login (PIN set) or the intro. A result goes to the update manager, which reports back
        // through the callbacks above. Other states are ignored.
        getCheckUpdateIntent().liveData.observe(this, Observer {
            when {
                it == CheckUpdateState.Error || it == CheckUpdateState.TokenRefreshed -> {
                    navigateToHomePage()
                }
                it == CheckUpdateState.Unavailable -> getCheckUpdateIntent().dismiss()
                it == CheckUpdateState.PinRequired -> navigateTo(PinLoginActivity::class.java)
                it == CheckUpdateState.LoginRequired -> navigateTo(IntroductionActivity::class.java)
                it is CheckUpdateState.SuccessCheckUpdateAvailability -> {
                    // The update flow's outcome returns through one of the InAppUpdateCallback
                    // methods, each of which calls load().
                    inAppUpdateManager.update(it.updateAvailability)
                }
            }
        })

        // The view lookup can be null, in which case the version label is not set.
        versionName?.text = getVersionName(this)

        setLightStatusBar()
        // Starts the check only after the observer is registered, so its emission reaches the
        // handler above.
        getCheckUpdateIntent().refresh()
        cancelNotifications()
    }

    override fun setupToolbar() {

    }

    /**
     * Navigates to the [HomePageActivity], passing on the payment tab flag, and closes the splash screen.
     */
    fun navigateToHomePage() {
        // Null when the launching intent has no extras; the value is forwarded to the home page
        // unchanged.
        val intentExtra = intent.extras?.getBoolean("OPEN_PAYMENT_TAB_INTENT")
        val intent = Intent(this, HomePageActivity::class.java).putExtra(
            "OPEN_PAYMENT_TAB_INTENT",
            intentExtra
        )
        startActivity(intent)
        // Removes the splash screen from the back stack, so Back from the home page does not
        // return here.
        finish()
    }

    /** Opens [screen] in place of the splash screen, which closes as on the way to the home page. */
    private fun navigateTo(screen: Class<*>) {
        startActivity(Intent(this, screen))
        finish()
    }

    /**
     * Handles the result of the Play Store update flow.
     *
     * @param requestCode Integer request code for the update check.
     * @param resultCode Integer result code returned from the update flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result so the update manager can react to the Play Store update flow it
        // started.
        inAppUpdateManager.handleActivityResult(requestCode = requestCode, resultCode = resultCode)
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }

    override fun getLayoutResId() = R.layout.activity_splash
}
