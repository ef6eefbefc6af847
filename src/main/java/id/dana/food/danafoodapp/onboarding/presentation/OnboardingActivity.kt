/*
 * Builds an onboarding screen that shows four service cards in a horizontally paging ViewPager2,
 * with a row of dot indicators and a page-number label. init creates the presenter from the core
 * and food components, observes its state and calls refresh. It then fills the adapter, configures
 * the pager and adds one dot per adapter item. updateIndicators and updatePageNumber take a
 * zero-based page index and redraw the dots and the label, and init calls both with INITIAL_PAGE
 * once the dots exist. Views are looked up through getCachedView, which memoizes findViewById
 * results in viewCache.
 */
package id.dana.food.danafoodapp.onboarding.presentation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2
import app.payment.mapping.ResultTransformer
import app.support.ComponentChecks
import datacomponent.DanaFoodComponents.getDanaFoodComponent
import id.dana.food.baseui.BaseActivity
import id.dana.kasir.R
import config.ConfigHolder
import uistate.StateViewModel
import app.presentation2.ViewStateObserver
import onboarding2.OnboardingAdapter
import app.di.CoreComponentLocator.Companion.getCoreComponent
import app.onboarding2.OnboardingModel
import app.onboarding.pager.OnboardingPageChangeCallback
import app.di2.AppComponentImpl
import wt.OnboardingPresenter
import androidx.core.content.ContextCompat
import app.clicklistener.ClickListenerAdapter

class OnboardingActivity : BaseActivity() {
    /**
     * Assigned in init, so reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: StateViewModel

    /**
     * Maps view ids to views found by getCachedView, and holds only lookups that succeeded.
     */
    @JvmField
    val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    /**
     * Set in init before the dots are built, and updatePageNumber reads its itemCount, so neither
     * may run before init.
     */
    lateinit var onboardingSliderAdapter: OnboardingAdapter

    override fun getLayoutResId(): Int = R.layout.activity_onboarding

    /**
     * Sets the title and close icon, then attaches a ClickListenerAdapter to the left button if
     * that view exists.
     */
    override fun setupToolbar() {
        val title = getString(R.string.onboarding_title)
        setToolbarTitle(title)
        setLeftButtonIcon(R.drawable.ic_close)

        (getCachedView(R.id.tvLeftButton) as TextView?)?.setOnClickListener(ClickListenerAdapter(this, 10))
    }

    override fun init() {
        val foodComponent = getDanaFoodComponent(this)
        val coreComponent = getCoreComponent(this)
        // The core component must be an AppComponentImpl, or this cast throws ClassCastException.
        val dataSourceProvider = (coreComponent as AppComponentImpl).dataSourceProvider()
        ComponentChecks.requireProvided(dataSourceProvider)
        val loyaltyRepository = ConfigHolder(dataSourceProvider)
        // The same cast applies to the food component.
        val deviceInformationProvider = (foodComponent as AppComponentImpl).deviceInfo()
        ComponentChecks.requireProvided(deviceInformationProvider)
        presenter = OnboardingPresenter(loyaltyRepository, deviceInformationProvider)
        // The observer is bound to this activity as lifecycle owner.
        presenter.stateLiveData.observe(this, ViewStateObserver(this, 3))
        presenter.refresh()
        
        val pickupTitle = applicationContext.getString(R.string.pick_up_title)
        val pickupDescription = applicationContext.getString(R.string.pick_up_desc)
        val deliveryTitle = applicationContext.getString(R.string.delivery_title)
        val deliveryDescription = applicationContext.getString(R.string.delivery_desc)
        val dineInTitle = applicationContext.getString(R.string.antar_meja_title)
        val dineInDescription = applicationContext.getString(R.string.antar_meja_desc)
        val reservationTitle = applicationContext.getString(R.string.reservasi_meja_title)
        val reservationDescription = applicationContext.getString(R.string.reservasi_desc)

        // List order sets page order: index 0 is pickup, then delivery, table delivery and
        // reservation, and only the first card gets a true flag.
        val onboardingList = listOf(
            OnboardingModel(R.drawable.ic_pay_pick, pickupTitle, pickupDescription, true),
            OnboardingModel(R.drawable.ic_food_delivery, deliveryTitle, deliveryDescription, false),
            OnboardingModel(R.drawable.ic_manage_order, dineInTitle, dineInDescription, false),
            OnboardingModel(R.drawable.ic_table_booking, reservationTitle, reservationDescription, false)
        )

        onboardingSliderAdapter = OnboardingAdapter(onboardingList)

        (getCachedView(R.id.vpCardOnboarding) as ViewPager2).apply {
            // Turning off both clipping flags lets neighbouring cards draw outside the pager's
            // padded area.
            clipToPadding = false
            clipChildren = false
            // With four pages, a limit of 3 keeps every other page attached from any position; for
            // example, on page 0, pages 1 to 3 stay within the limit.
            offscreenPageLimit = 3

            setPageTransformer(ResultTransformer(18))

            adapter = onboardingSliderAdapter

            registerOnPageChangeCallback(OnboardingPageChangeCallback(this@OnboardingActivity))
        }

        (getCachedView(R.id.tvOnboardingMessage) as TextView?)?.text = getText(R.string.onboarding_message)
        (getCachedView(R.id.tvFooterMessage) as TextView?)?.text = getString(R.string.onboarding_footer_message)

        // All indicator dots share the same layout params
        val dotLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The margins are in pixels, so adjacent dots sit 16 px apart (8 + 8).
            setMargins(8, 0, 8, 0)
        }
        // Dots are added in page order and all start inactive, so child i of indicatorContainer
        // stands for page i.
        for (i in 0 until onboardingSliderAdapter.itemCount) {
            val dot = ImageView(applicationContext).apply {
                setImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.indicator_inactive))
                layoutParams = dotLayoutParams
            }
            (getCachedView(R.id.indicatorContainer) as LinearLayout).addView(dot)
        }
        
        // Runs only after the dots exist, marking the first dot active and labelling the first
        // page.
        updateIndicators(INITIAL_PAGE)
        updatePageNumber(INITIAL_PAGE)
    }

    /**
     * Redraws every child of indicatorContainer, each of which must be an ImageView. Only the
     * child at selectedIndex gets the active drawable, and an out-of-range index leaves all the
     * dots inactive.
     */
    fun updateIndicators(selectedIndex: Int) {
        for (i in 0 until (getCachedView(R.id.indicatorContainer) as LinearLayout).childCount) {
            ((getCachedView(R.id.indicatorContainer) as LinearLayout)[i] as ImageView).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        if (i == selectedIndex) R.drawable.indicator_active else R.drawable.indicator_inactive
                    )
                )
            }
        }
    }

    /**
     * Converts the zero-based position to one-based; for example, position 2 with four items
     * passes 3 and 4 to pageNumber.
     */
    fun updatePageNumber(position: Int) {
        (getCachedView(R.id.tvNumberPage) as TextView).text =
            applicationContext.getString(R.string.pageNumber, position + 1, this.onboardingSliderAdapter.itemCount)
    }

    // Looks up a view by id and remembers it once found
    override fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A null result is not stored, so a view that is missing now is searched for again on
            // the next call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    companion object {
        /**
         * Zero-based index of the page shown first.
         */
        const val INITIAL_PAGE = 0
    }
}

/** The presenter's state stream under the property name this screen reads it by. */
private val StateViewModel.stateLiveData get() = getStateLiveData()
