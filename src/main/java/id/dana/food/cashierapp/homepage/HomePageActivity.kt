/*
 * Runs the cashier home screen: a ViewPager2 with a home tab controller and a payment fragment,
 * linked to a TabLayout under a collapsing app bar, with header entries and toolbar icons wired to
 * click listeners. init injects dependencies, observes the presenter's live data, builds the tabs,
 * may ask for location permission and then fires the presenter's load and check calls, whose
 * results come back through that observer. onResume reloads home info and starts watching network
 * state, and onPause stops it. A granted location permission leads either to the system location
 * settings or to a single location update passed to a callback. Views are looked up through an
 * id-keyed cache.
 */
package id.dana.food.cashierapp.homepage

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.animation.ShapeAnimation
import app.ui.common.ViewCachingActivity
import app.di3.CashierDataComponentAccessor
import app.clicks.NavigationClickListener
import app.clicks.ViewClickRouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import connectivity.ConnectivityMonitor
import connectivity.observeNetworkState
import app.di.CoreComponentLocator
import device.DeviceComponentLocator
import device2.ConfigProvider
import app.drawing.CircleShape
import app.home.presenter.HomePageObserver as ConnectivityObserver
import app.home.presenter.FragmentTabAdapter
import app.home.presenter.HomePresenter as HomePagePresenter
import app.home.presenter.HomePageScrollListener
import app.home.presenter.PaymentFragmentListener
import app.home.presenter.InAppUpdateListener as PlayStoreUpdateDriverListener
import app.home.presenter.TabCallbacks
import app.home.presenter.ViewStateObserver
import app.torvaro.OnBoardingFragment
import id.dana.food.cashierapp.payment.presentation.PaymentFragment
import id.dana.food.cashierapp.ixmevio.InAppUpdateManager
import javax.inject.Inject
import location.requestSingleUpdateObservable
import permission.PermissionListener
import permission.PermissionReport
import permission.PermissionReports
import permission.PermissionRequest
import presenter.presenters
import io.reactivex.disposables.Disposable
import app.scanner.ActionClickListener
import app.scanner.ClickDispatcher
import showcase.OnBoardingShowcase
import showcase.ShowcaseContent
import com.ethanhua.skeleton.ViewSkeletonScreen
import app.ui.click.ViewClickListener
import transactionhistory.HomeTabController

class HomePageActivity : ViewCachingActivity() {
    override fun getLayoutResId() = id.dana.kasir.R.layout.activity_homepage

    /**
     * Only getCachedView writes here and nothing shown removes entries, so a view found once stays
     * cached for the activity's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View>()
    val homePageViewModel: HomePagePresenter by presenters()

    /**
     * Valid only after init has assigned tabAdapter, otherwise the lateinit read throws; the cast
     * relies on the home controller being added at position 0.
     */
    val firstTabFragment
        get() = tabAdapter.fragments[0] as HomeTabController

    /**
     * Assigned in init; showErrorState checks isInitialized before touching it.
     */
    lateinit var tabAdapter: FragmentTabAdapter

    var merchantNameShimmer: ViewSkeletonScreen? = null
    var storeIdShimmer: ViewSkeletonScreen? = null
    var isPaymentTabOpened: Boolean = false
    /**
     * Filled by the component's inject call at the start of init, so it must not be read before
     * that.
     */
    @Inject
    lateinit var deviceInfo: ConfigProvider

    var isFirstLaunch = true

    // Set when TabCallbacks.onFilterToggled hides the filter, so page changes keep it hidden.
    var isFilterDisabled = false

    // Set when the cash-out on-boarding check says it should appear; cleared once it is dismissed.
    var shouldShowCashOutOnBoarding = false

    // Set while offline, so the connectivity observer shows the connected snackbar only after a loss.
    var wasDisconnected = false

    /**
     * Both are lateinit and assigned in init; onResume, onPause and onActivityResult dereference
     * them and would throw if they ran before init.
     */
    lateinit var connectivityMonitor: ConnectivityMonitor
    lateinit var inAppUpdateManager: InAppUpdateManager

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun setFilterVisible(activity: HomePageActivity, isVisible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden filter also gives up its layout space; a
            // missing view is skipped by the null-aware call.
            activity.getCachedView(id.dana.kasir.R.id.tvFilter)?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Built once on first access; init calls build().request() on it, and grant or denial results
     * go to LocationPermissionCallback.
     */
    val permissionHelper by lazy {
        PermissionRequest.PermissionRequestBuilder(this@HomePageActivity)
            .setPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .setListener(LocationPermissionCallback(this))
    }

    var isLocationPermissionRequested: Boolean = false

    /**
     * True only when the device reports location as switched on and, from Android M up, fine
     * location is granted; without that permission it returns false before reading any setting.
     */
    private val isLocationEnabled: Boolean
        get() {
            val locationMode: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(
                        this@HomePageActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }

                // LocationManager.isLocationEnabled is mapped to 1 or 0 so it can be compared with
                // LOCATION_MODE_OFF, which is 0: location on gives 1, and 1 != 0 gives true.
                locationMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
                    if (locationManager.isLocationEnabled) 1 else 0
                } else {
                    // Older releases read the secure setting; if it is absent the default
                    // LOCATION_MODE_OFF is returned, so the result is false.
                    Settings.Secure.getInt(
                        contentResolver,
                        Settings.Secure.LOCATION_MODE,
                        Settings.Secure.LOCATION_MODE_OFF
                    )
                }
                return locationMode != Settings.Secure.LOCATION_MODE_OFF
            } else {
                locationMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val locationManager = getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
                    if (locationManager.isLocationEnabled) 1 else 0
                } else {
                    Settings.Secure.getInt(
                        contentResolver,
                        Settings.Secure.LOCATION_MODE,
                        Settings.Secure.LOCATION_MODE_OFF
                    )
                }
                return locationMode != Settings.Secure.LOCATION_MODE_OFF
            }
        }

    /**
     * Holds the latest location subscription; getLocation overwrites it on each call.
     */
    var locationDisposable: Disposable? = null

    fun setToolbarScrollEnabled(isScrollEnabled: Boolean) {
        // The cast is non-null, so this throws if the app bar view is missing; the check only
        // guards against absent layout params.
        if ((getCachedView(id.dana.kasir.R.id.appBarLayout) as AppBarLayout).layoutParams != null) {
            val layoutParams =
                (getCachedView(id.dana.kasir.R.id.collapsingToolbar) as CollapsingToolbarLayout).layoutParams as AppBarLayout.LayoutParams
            // SCROLL lets the collapsing toolbar scroll away with content; 0 clears all flags so
            // it stays pinned. The params are assigned back so the view picks up the change.
            layoutParams.scrollFlags =
                if (isScrollEnabled) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL else 0
            (getCachedView(id.dana.kasir.R.id.collapsingToolbar) as CollapsingToolbarLayout).layoutParams = layoutParams
        }
    }

    fun setShimmerVisible(isVisible: Boolean) {
        // The null-aware casts skip header entries absent from the layout; hiding goes through
        // each entry's skeleton, which may itself be null.
        if (isVisible) {
            (getCachedView(id.dana.kasir.R.id.hevBusinessResupply) as HeaderEntryView?)?.showSkeleton()
            (getCachedView(id.dana.kasir.R.id.hevReport) as HeaderEntryView?)?.showSkeleton()
        } else {
            (getCachedView(id.dana.kasir.R.id.hevBusinessResupply) as HeaderEntryView?)?.skeleton?.hide()
            (getCachedView(id.dana.kasir.R.id.hevReport) as HeaderEntryView?)?.skeleton?.hide()
        }
    }

    fun createShimmer(target: TextView): ViewSkeletonScreen {
        // A 1500 ms shimmer at a 20-degree angle in blue_50, drawn from the grey merchant-name
        // skeleton layout over the given text view.
        return ViewSkeletonScreen.Builder(target)
            .load(id.dana.kasir.R.layout.view_merchant_name_skeleton_grey)
            .duration(1500)
            .shimmer(true)
            .color(id.dana.kasir.R.color.blue_50)
            .angle(20)
            .build()
    }

    fun showOnBoardingSheet(isLabelClicked: Boolean) {

        val onBoardingFragment = OnBoardingFragment()
        // The flag travels in the arguments under this key, so the sheet can tell a label click
        // from other openings.
        onBoardingFragment.arguments = Bundle().apply {
            putBoolean("homepage-OnBoarding-title", isLabelClicked)
        }
        // When the sheet is dismissed, the showcase is shown, pointing at the help icon.
        onBoardingFragment.onBoardingDismissed = {
            onBoardingShowcase(this)
        }

        onBoardingFragment.show(
            supportFragmentManager, "OnBoardingBottomSheetFragment"
        )
    }

    private fun onBoardingShowcase(activity: HomePageActivity) {
        OnBoardingShowcase(activity)
            .setFinishButtonText(getString(android.R.string.ok))
            .target(
                (getCachedView(id.dana.kasir.R.id.ivToolbarHelp) as ImageView).let { imageView ->
                    val location = IntArray(2)
                    // Reads the icon's position when the showcase is built, so the icon must
                    // already be laid out; a zero-size icon gives its top-left corner as the
                    // point.
                    imageView.getLocationInWindow(location)
                    // Center of the help icon in window coordinates
                    val point = PointF(
                        (location[0] + imageView.width / 2).toFloat(),
                        (location[1] + imageView.height / 2).toFloat()
                    )
                    val displayMetrics = DisplayMetrics()
                    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    // Decides which side the tooltip goes: an icon at (1000, 60) sized 48 by 48
                    // gives centre (1024, 84); on a 1920-pixel-high display 84 < 960, so isAbove
                    // is true and the animation is reversed.
                    val isAbove = point.y < displayMetrics.heightPixels * 0.5
                    ShapeAnimation(
                        shape = CircleShape(20),
                        point = point,
                        duration = 200L,
                        interpolator = DecelerateInterpolator(2f),
                        content = ShowcaseContent(
                            title = getString(id.dana.kasir.R.string.homepage_tooltip_guide_title),
                            description = getString(id.dana.kasir.R.string.homepage_tooltip_guide_description)
                        ),
                        reversed = isAbove
                    )
                })
            .show()
    }

    public override fun init() {
        // Injection comes first because deviceInfo and the other injected fields are used further
        // down this method.
        DaggerHomePageComponent.builder()
            .coreComponent(CoreComponentLocator.getCoreComponent(this))
            .deviceComponent(DeviceComponentLocator.getDeviceComponent(this))
            .cashierDataComponent(CashierDataComponentAccessor.getCashierDataComponent(this))
            .build()
            .inject(this)
        // The observer is registered before the presenter's load and check calls below, whose
        // states it renders.
        homePageViewModel.liveData.observe(
            this@HomePageActivity,
            ViewStateObserver(this@HomePageActivity, 0)
        )

        // Positions matter: firstTabFragment casts index 0, the intent branch casts index 1, and
        // the tab icons are picked by index.
        tabAdapter = FragmentTabAdapter(this)
        tabAdapter.addFragment(
            HomeTabController().also {
                it.tabListener = TabCallbacks(this)
            }, 0
        )
        tabAdapter.addFragment(
            PaymentFragment().also {
                it.paymentListener = PaymentFragmentListener(this)
            }, 1
        )

        (getCachedView(id.dana.kasir.R.id.vpHomePage) as ViewPager2?)?.adapter = tabAdapter
        (getCachedView(id.dana.kasir.R.id.vpHomePage) as ViewPager2?)
            ?.registerOnPageChangeCallback(HomePageScrollListener(this))

        TabLayoutMediator(
            getCachedView(id.dana.kasir.R.id.tlHomepage) as TabLayout,
            getCachedView(id.dana.kasir.R.id.vpHomePage) as ViewPager2,
            TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, indexTab: Int ->
                tab.icon = getDrawable(
                    when (indexTab) {
                        0 -> id.dana.kasir.R.drawable.ic_homepage_tab_menu_home
                        1 -> id.dana.kasir.R.drawable.ic_homepage_tab_menu_payment
                        else -> id.dana.kasir.R.drawable.ic_homepage_tab_menu_home
                    }
                )
            }).attach()
        (getCachedView(id.dana.kasir.R.id.hevReport) as HeaderEntryView?)?.setOnClickListener(
            NavigationClickListener(this, 3)
        )
        (getCachedView(id.dana.kasir.R.id.hevCashIn) as HeaderEntryView?)?.setOnClickListener(
            ViewClickRouter(this, 3)
        )

        (getCachedView(id.dana.kasir.R.id.tvFilter) as TextView?)?.setOnClickListener(
            ClickDispatcher(this, 2)
        )
        (getCachedView(id.dana.kasir.R.id.ivToolbarSetting) as ImageView).setOnClickListener(
            ViewClickListener(this, 3)
        )
        (getCachedView(id.dana.kasir.R.id.ivToolbarHelp) as ImageView?)?.setOnClickListener(
            ActionClickListener(this, 3)
        )

        // blockingGet waits on the calling thread until the config single emits; the location
        // permission is requested only when this check returns true.
        if (deviceInfo.isIngenicoDevice().blockingGet()) {
            permissionHelper.build().request()
        }

        // Each call reports back through liveData, not through a return value; loadHomePageInfo
        // also runs again in onResume.
        homePageViewModel.apply {
            loadHomePageInfo()
            checkPaymentFeatures()
            checkPinSuggestion()
            checkUpdateAvailability()
            checkUserEducation()
            checkCashOutOnBoarding()
            checkHomePageFeatures()
        }

        connectivityMonitor = ConnectivityMonitor(this)
        inAppUpdateManager =
            InAppUpdateManager(this, PlayStoreUpdateDriverListener(this))

        // With the flag set, tab 1 is selected and the payment fragment is told it was opened from
        // another screen; the cast relies on PaymentFragment being at index 1.
        intent.extras?.let {
            if (it.getBoolean("OPEN_PAYMENT_TAB_INTENT", false)) {
                (getCachedView(id.dana.kasir.R.id.tlHomepage) as TabLayout).getTabAt(1)?.select()
                (tabAdapter.fragments[1] as PaymentFragment).isOpenIntentFromOtherScreen = true
            }
        }

    }

    /**
     * Holds the activity directly, so its callbacks act on that instance's fields and methods.
     */
    class LocationPermissionCallback(private val activity: HomePageActivity) :
        PermissionListener {

        override fun onPermissionsGranted(result: PermissionReports) {
            // Every reported permission must be granted; a partial grant does nothing. An empty
            // list passes, since all() is true on no elements.
            val isAllGranted = result.permissions.all { it.isGranted }
            if (isAllGranted) {
                // With location switched off the user is sent to the system location settings and
                // no location is requested in this path.
                if (!activity.isLocationEnabled) {
                    activity.startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    return
                }
                activity.getLocation()
            }
        }

        override fun onPermissionRequested(request: PermissionRequest) {
            // Re-issues the request it is handed.
            request.request()
        }

        /**
         * Denial is ignored; nothing is fetched and nothing is shown.
         */
        override fun onPermissionsDenied(blockedPermissions: ArrayList<PermissionReport>) {
        }
    }

    /** The fix is handed to the heartbeat callback, which reports it and schedules the worker. */
    private fun onGetLastKnownLocation(location: android.location.Location) =
        app.callbacks.BoundCallback(this, 0).accept(location)

    private fun getLocation() {
        // The single update goes to onGetLastKnownLocation; the subscription is both stored and
        // passed to addDisposable, so a second call replaces the field while the earlier one stays
        // registered there.
        val disposable = requestSingleUpdateObservable(this).subscribe(::onGetLastKnownLocation)
        locationDisposable = disposable
        addDisposable(disposable)
    }

    override fun setupToolbar() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Called after super so the update manager sees every result, whatever the request code.
        inAppUpdateManager.handleActivityResult(requestCode, resultCode)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the observe call in onResume, so only one connectivity observer is attached
        // while the activity is resumed.
        connectivityMonitor.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads merchant info on every resume, so data changed on other screens shows on return.
        homePageViewModel.loadHomePageInfo()
        connectivityMonitor.observeNetworkState().observe(
            this, ConnectivityObserver(this, 0)
        )
    }

    override fun getCachedView(viewId: Int): View? {
        // Misses fall back to findViewById; only non-null results are stored, so a missing id is
        // looked up again on every call.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

    /** The help icon's action: shows the home page on-boarding again (see showOnBoardingSheet). */
    fun refreshPage(isLabelClicked: Boolean) {
        showOnBoardingSheet(isLabelClicked)
    }

    /** Sends the home page's merchant name and first-open report to Mixpanel. */
    val mixpanelProvider = analytics.MixpanelProvider()

    /**
     * Shows or clears the error state of the payment tab, the tab that depends on the merchant's
     * features. Before init has built the tabs there is nothing to update.
     */
    fun showErrorState(isError: Boolean) {
        if (!this::tabAdapter.isInitialized) return
        // Selects pages by type rather than index, so only PaymentFragment instances get the error
        // state and the home tab is untouched.
        tabAdapter.fragments.filterIsInstance<PaymentFragment>().forEach { it.setErrorState(isError) }
    }
}
