/*
 * Shows the cashier settings screen as a sectioned list whose rows are filled in by a presenter,
 * and handles logout and an in-app update flow. init builds the presenter's dependency graph and
 * registers its factory, observes its state, and fills the adapter with a fixed row list. It then
 * asks the presenter to load binding, PIN, keyboard, cashout, default amount and update data.
 * updateAccountDetail, updateSelection and resetItemType change rows of that adapter in place and
 * notify it at their positions. Views are looked up once and kept in viewCache, and
 * InAppUpdateCallback hooks turn update outcomes into toasts.
 */
package id.dana.food.cashierapp.settings.presentation

import analytics.MixpanelEvent
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.HorizontalDividerDecoration
import app.component.CashierComponents
import app.component.ComponentHolder
import app.di.CoreComponent
import app.di.CoreComponentLocator
import app.di2.AppComponentImpl
import app.di3.CashierDataComponent
import app.di3.CashierDataComponentAccessor
import app.cashier.actions.ActionDispatcher
import app.observer.ViewStateObserver
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import app.settings.model.SettingDetailAccountModel
import app.settings.model.SettingModel
import app.settingscheck.BasePresenter
import app.ui.common.ViewCachingActivity
import util.common.AppInfo
import device2.ConfigProvider
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.cashier.version.model.UpdateAvailability
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import settings.SettingAdapter as SettingsAdapter
import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity as ChangeMerchantPasswordActivity
import id.dana.food.cashierapp.danakeyboardactivation.presentation.DanaKeyboardActivationActivity as KeyboardActivationActivity
import id.dana.food.cashierapp.defaultamount.presentation.DefaultAmountActivity
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterSettingActivity as HelpCenterActivity
import id.dana.food.cashierapp.pin.presentation.PinSetupActivity as SetupPinActivity
import id.dana.food.cashierapp.pin.presentation.UpdatePinActivity
import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListActivity as ChangeActiveShopIdActivity
import id.dana.food.cashierapp.solretec.presentation.SolreTecActivity
import id.dana.food.cashierapp.welrino.presentation.WelriNoActivity
import id.dana.food.cashierapp.zalmeTo.presentation.ZalmeToActivity
import id.dana.food.cashierapp.settings.enum_.AccountDetailViewType
import id.dana.food.cashierapp.settings.enum_.SettingMenuAction
import id.dana.food.cashierapp.settings.enum_.SettingViewType
import id.dana.food.cashierapp.settings.model.SettingType
import id.dana.kasir.R
import java.util.ArrayList
import java.util.Collections
import merchant.AccountUseCaseFactory
import merchant.KeyboardUseCaseFactory
import merchant.LogoutUseCaseFactory
import merchant.MerchantInfoUseCaseFactory
import merchant.PinUseCaseFactory
import ixmevio.InAppUpdateCallback
import profile.AccountBindingUseCaseFactory
import profile.ProfileUseCaseFactory
import settings.actions.BindedAccountDialogAction
import settings.actions.OpenBindingAction
import settings.actions.SettingsPresenterProvider
import settingsdi.AccountRepositoryProvider
import settingsdi.AnalyticsProvider
import settingsdi.ConfigRepositoryProvider
import settingsdi.KeyboardRepositoryProvider
import settingsdi.MerchantRepositoryProvider
import settingsdi.PinRepositoryProvider
import settingsdi.PostExecutionThreadProvider
import settingsdi.SessionRepositoryProvider
import settingsdi.ThreadExecutorProvider
import shop.ShopListUseCaseFactory
import usecase.ConfigUseCaseFactory
import usecase.MerchantUseCaseFactory
import usecase.ShopUseCaseFactory

class SettingsActivity : ViewCachingActivity(), InAppUpdateCallback {
    /**
     * Time of the last counted version tap in epoch milliseconds; 0 means no tap is being counted,
     * which onVersionTapped checks before measuring a gap.
     */
    var lastTapTime: Long = 0L
    /**
     * Set to true once onVersionTapped counts five quick taps; onVersionTapped never sets it back
     * to false.
     */
    var devMenuUnlocked: Boolean = false
    var isUpdating: Boolean = false
    var accountName: String = ""
    var shouldRefreshSettings: Boolean = false
    // Whether a DANA account is bound; set by the binding check before its row is updated.
    var isBinded: Boolean = false
    /**
     * Maps a view id to its looked-up View; only non-null results of findViewById are stored, by
     * getCachedView.
     */
    val viewCache = LinkedHashMap<Int, View>()
    override fun getLayoutResId(): Int = R.layout.activity_settings
    /**
     * The presenter is created lazily from the viewModelStore and presenterFactory lambdas, so
     * presenterFactory must be assigned before viewModel is first read.
     */
    val settingsViewModel = PresenterLazy(BasePresenter::class, { viewModelStore }, { presenterFactory })
    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.setting_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    lateinit var component: ConfigProvider
    var tapCount = 0

    /**
     * Starts as NOT_AVAILABLE.
     */
    var updateAvailability = UpdateAvailability.NOT_AVAILABLE

    /**
     * Created on first use, passing this activity both as the host and as the InAppUpdateCallback
     * that receives the outcomes below.
     */
    val inAppUpdateManager by lazy {
        InAppUpdateManager(this, this)
    }

    /**
     * Each read goes through settingsViewModel.value.
     */
    val viewModel: BasePresenter
        get() = settingsViewModel.value


    override fun init() {
        val coreComponent: CoreComponent = CoreComponentLocator.getCoreComponent(this)
        val cashierDataComponent: CashierDataComponent = CashierDataComponentAccessor.get(this)
        val componentHolder: ComponentHolder = CashierComponents.getComponentHolder(this)
        // Thread providers come from the core component, and repository providers come from the
        // cashier data component or the component holder; each use-case factory wraps the
        // repository provider it reads.
        val threadExecutorProvider = ThreadExecutorProvider(coreComponent)
        val postExecutionThreadProvider = PostExecutionThreadProvider(coreComponent)
        val merchantRepositoryProvider = MerchantRepositoryProvider(cashierDataComponent)
        val merchantUseCaseFactory = MerchantUseCaseFactory(merchantRepositoryProvider, 2)
        val shopListUseCaseFactory = ShopListUseCaseFactory.create(merchantRepositoryProvider)
        val profileUseCaseFactory = ProfileUseCaseFactory(merchantRepositoryProvider, 0)
        val accountRepositoryProvider = AccountRepositoryProvider(componentHolder)
        val accountBindingUseCaseFactory =
            AccountBindingUseCaseFactory(merchantRepositoryProvider, accountRepositoryProvider, 0)
        val merchantInfoUseCaseFactory = MerchantInfoUseCaseFactory.create(merchantRepositoryProvider)
        val keyboardRepositoryProvider = KeyboardRepositoryProvider(cashierDataComponent)
        val keyboardUseCaseFactory = KeyboardUseCaseFactory(keyboardRepositoryProvider, 2)
        val accountUseCaseFactory = AccountUseCaseFactory(accountRepositoryProvider, 0)
        val pinRepositoryProvider = PinRepositoryProvider(cashierDataComponent)
        val pinUseCaseFactory = PinUseCaseFactory(pinRepositoryProvider, 1)
        // A second PIN use-case factory built over the session repository rather than the PIN
        // repository.
        val pinSessionUseCaseFactory = PinUseCaseFactory.create(SessionRepositoryProvider(cashierDataComponent))
        val configRepositoryProvider = ConfigRepositoryProvider(cashierDataComponent)
        val configUseCaseFactory = ConfigUseCaseFactory(configRepositoryProvider, 3)
        val shopUseCaseFactory = ShopUseCaseFactory(merchantRepositoryProvider, 2)
        val logoutUseCaseFactory = LogoutUseCaseFactory.create(accountRepositoryProvider)
        val analyticsProvider = AnalyticsProvider(coreComponent)
        val settingsPresenterProvider = SettingsPresenterProvider(
            threadExecutorProvider,
            postExecutionThreadProvider,
            merchantUseCaseFactory,
            shopListUseCaseFactory,
            profileUseCaseFactory,
            accountBindingUseCaseFactory,
            merchantInfoUseCaseFactory,
            keyboardUseCaseFactory,
            accountUseCaseFactory,
            pinUseCaseFactory,
            pinSessionUseCaseFactory,
            configUseCaseFactory,
            shopUseCaseFactory,
            logoutUseCaseFactory,
            analyticsProvider
        )
        // Only BasePresenter is registered, so the factory can build just that presenter, through
        // settingsPresenterProvider; this assignment comes before the first read of viewModel
        // below.
        presenterFactory = PresenterFactory(Collections.singletonMap(BasePresenter::class.java, settingsPresenterProvider))
        // The cast requires the component holder to be an AppComponentImpl, otherwise it throws
        // ClassCastException.
        component = (componentHolder as AppComponentImpl).deviceInfo()
        // Opening is tracked only when the launching intent carries a non-empty "source" extra; a
        // missing or empty value skips tracking.
        val source: String? = intent.extras?.getString("source")
        if (!source.isNullOrEmpty()) {
            viewModel.trackSettingOpen(MixpanelEvent.MixpanelEventBuilder(this), source)
        }
        // Observing with the activity as LifecycleOwner delivers states only while the activity is
        // at least started and drops the observer on destroy.
        viewModel.liveData.observe(this, ViewStateObserver(this, 1))
        (getCachedView(R.id.rvSettings) as RecyclerView?)?.let { rvSettings ->
            rvSettings.layoutManager = LinearLayoutManager(rvSettings.context)
            rvSettings.addItemDecoration(HorizontalDividerDecoration(rvSettings.context))
            // The adapter must be set here, before settingsAdapter is read below, because that
            // getter casts the RecyclerView and its adapter without null checks.
            rvSettings.adapter = SettingsAdapter()
        }
        // Logout asks for confirmation first; its confirm button runs the presenter's logout.
        (getCachedView(R.id.btnLogout) as ButtonProgressView?)?.setOnClickListener(app.clicks.ViewClickHandler(this, 7))
        // The list has 16 rows: four headers (account, device, keyboard, help centre) and twelve
        // rows tied to a SettingMenuAction. The account row starts in LOADING with the current
        // accountName, and the keyboard row starts as SHIMMER until later updates replace them.
        settingsAdapter.apply {
            val menus = ArrayList<SettingModel>()
            menus.addAll(
                listOf(
                    SettingModel(getString(R.string.setting_account_section), viewType = SettingViewType.HEADER),
                    SettingModel(
                        title = getString(R.string.setting_change_password),
                        viewType = SettingViewType.ACCOUNT_DETAIL,
                        action = SettingMenuAction.ACCOUNT_BINDING,
                        settingDetailAccountModel = SettingDetailAccountModel(
                            maskedPhoneNumber = accountName,
                            accountDetailViewType = AccountDetailViewType.LOADING,
                            onBindedClickListener = BindedAccountDialogAction(this@SettingsActivity),
                            onUnbindedClickListener = OpenBindingAction(this@SettingsActivity)
                        )
                    ),
                    SettingModel(
                        title = getString(R.string.setting_change_password),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.CHANGE_PASSWORD
                    ),
                    SettingModel(
                        title = getString(R.string.setting_create_pin),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.SETUP_PIN
                    ),
                    SettingModel(
                        title = getString(R.string.setting_change_pin),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.UPDATE_PIN
                    ),
                    SettingModel(
                        title = getString(R.string.setting_default_shop_id),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.CHANGE_DEFAULT_SHOP_ID
                    ),
                    SettingModel(
                        title = getString(R.string.otc_cashout_setting_title),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.OTC_CASHOUT
                    ),
                    SettingModel(getString(R.string.setting_device_setting_section), viewType = SettingViewType.HEADER),
                    SettingModel(
                        title = getString(R.string.setting_store_id_list),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.STORE_ID_LIST
                    ),
                    SettingModel(
                        title = getString(R.string.setting_default_amount),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.DEFAULT_AMOUNT
                    ),
                    SettingModel(
                        title = getString(R.string.setting_app_version),
                        type = SettingType.INFO,
                        info = AppInfo.getVersionName(this@SettingsActivity),
                        action = SettingMenuAction.APP_VERSION,
                        viewType = SettingViewType.APP_VERSION
                    ),
                    SettingModel(getString(R.string.setting_keyboard_section), viewType = SettingViewType.HEADER),
                    SettingModel(
                        title = getString(R.string.setting_activate_dana_keyboard),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.DANA_KEYBOARD_ACTIVATION,
                        viewType = SettingViewType.SHIMMER
                    ),
                    SettingModel(getString(R.string.setting_help_center_section), viewType = SettingViewType.HEADER),
                    SettingModel(
                        title = getString(R.string.usage_guidance_setting_title),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.USAGE_GUIDANCE
                    ),
                    SettingModel(
                        title = getString(R.string.help_center_setting_title),
                        type = SettingType.ACTION,
                        action = SettingMenuAction.HELP_CENTER
                    )
                )
            )
            // Rows are in place before the loads below run, so updates by action or position have
            // rows to find.
            setItems(menus)
            // Taps go to the settings entry of the app's merged click dispatcher, which opens the
            // row's screen (the help centre with its source), counts version taps towards the
            // hidden menu and starts an available update.
            itemClickListener = ActionDispatcher(0, this@SettingsActivity, this)
        }
        // Eight loads are started back to back.
        with(viewModel) {
            loadBindingState()
            loadPinEnabled()
            loadSolreTec()
            loadMultipleStoreFeatures()
            loadPaymentKeyboard()
            loadCashoutOtcState()
            loadDefaultPaymentAmount()
            loadUpdateAvailability()
        }
    }

    override fun onDestroy() {
        // Unless the activity is being recreated, the presenter is disposed before
        // super.onDestroy so that its work stops while the activity is still valid.
        if (!isChangingConfigurations) {
            viewModel.disposables.dispose()
        }
        super.onDestroy()
    }

    /**
     * On a miss the view is looked up and cached only if found, so an absent id is searched again
     * on each call.
     */
    override fun getCachedView(viewId: Int): View? {
        val cache = viewCache
        return cache[viewId] ?: findViewById<View>(viewId)?.also { cache[viewId] = it }
    }

    companion object {
        /**
         * Used to reset lastTapTime to the same 0 that onVersionTapped treats as no tap in
         * progress.
         */
        const val UNSET_VALUE = 0
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is handed to the update manager after the framework's own handling.
        inAppUpdateManager.handleActivityResult(requestCode, resultCode)
    }

    override fun onUpdateUnavailable() {
        // Reports that no update was found.
        showToast(getString(R.string.in_app_update_not_available))
    }

    override fun onUpdateFailed() {
        // Reports that the update check failed.
        showToast(getString(R.string.in_app_update_error_check))
    }

    /**
     * Starting and finishing a download need no action on this screen.
     */
    override fun onUpdateStarted() {}

    override fun onUpdateDownloaded() {}

    override fun onResume() {
        super.onResume()
        // When the flag is set, only the binding state is reloaded on each resume; nothing here
        // clears the flag.
        if (shouldRefreshSettings) {
            viewModel.loadBindingState()
        }
    }

    // Five taps, each within two seconds of the previous one, unlock the developer menu.
    fun onVersionTapped() {
        // A gap of 2000 ms or more clears the count and calls itself again; with lastTapTime now 0
        // the inner call takes the else branch and counts that tap as the first. For example, taps
        // at 0, 500, 1000, 1500 and 1900 ms reach 5 and unlock, while a tap at 3600 ms after the
        // fourth tap restarts the count at 1.
        if (lastTapTime != 0L && System.currentTimeMillis() - lastTapTime >= 2000) {
            lastTapTime = 0L
            tapCount = 0
            onVersionTapped()
        } else {
            lastTapTime = System.currentTimeMillis()
            tapCount++
        }

        // On unlocking, both counters are cleared, so a further run of five taps is needed before
        // this block runs again.
        if (tapCount >= 5) {
            devMenuUnlocked = true
            lastTapTime = UNSET_VALUE.toLong()
            tapCount = 0
        }
    }

    /**
     * Opens the given screen with an explicit Intent that carries no extras.
     */
    fun <T> openScreen(screen: Class<T>) {
        startActivity(Intent(this, screen))
    }

    /**
     * Throws if rvSettings is missing or its adapter is unset or not a SettingsAdapter, so it is
     * only read after init has set the adapter.
     */
    val settingsAdapter: SettingsAdapter
        get() = (getCachedView(R.id.rvSettings) as RecyclerView).adapter as SettingsAdapter

    /**
     * Both positions may be null or -1, which skip their update.
     */
    fun updateSelection(
        position: Int?,
        replacePosition: Int?
    ) {
        settingsAdapter.apply {
            if (position != null && position != -1) {
                notifyItemChanged(position)
            }
            if (replacePosition != null && replacePosition != -1) {
                // replacePosition is redrawn only when the row after it is neither an ITEM nor an
                // ACCOUNT_DETAIL row. For example, with replacePosition 3 and an ITEM at index 4
                // nothing is notified. When replacePosition is the last index, getOrNull yields
                // null, which matches neither type, so the row is redrawn.
                val newValueItemType =
                    items?.getOrNull(index = replacePosition + 1)?.viewType

                if (newValueItemType != SettingViewType.ITEM &&
                    items?.getOrNull(replacePosition + 1)?.viewType != SettingViewType.ACCOUNT_DETAIL
                ) {
                    notifyItemChanged(replacePosition)
                }
            }
        }
    }

    /**
     * Finds the account binding row by its action and edits its SettingDetailAccountModel in
     * place. Each argument that is null leaves its field as it was, and the row is redrawn even
     * when all three are null.
     */
    fun updateAccountDetail(
        phoneNumber: String?,
        email: String?,
        viewType: AccountDetailViewType?
    ) {
        settingsAdapter.apply {
            // A null or -1 index, meaning no account binding row, leaves the list untouched.
            indexOfAction(SettingMenuAction.ACCOUNT_BINDING)?.takeIf { position ->
                position != -1
            }?.let { position ->
                (getItem(position) as SettingModel?)?.settingDetailAccountModel?.apply {
                    phoneNumber?.let { this.maskedPhoneNumber = it }
                    email?.let { this.email = it }
                    viewType?.let { accountDetailViewType = it }
                }
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Turns the row at position into a plain ITEM row, for example a row still showing SHIMMER,
     * and redraws it; null or -1 does nothing.
     */
    fun resetItemType(position: Int?) {
        settingsAdapter.apply {
            if (position != null && position != -1) {
                (getItem(position) as SettingModel?)?.viewType = SettingViewType.ITEM
                notifyItemChanged(position)
            }
        }
    }
}
