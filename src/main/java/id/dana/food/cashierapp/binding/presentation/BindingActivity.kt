/*
 * Lets the user type a phone number and submit it for binding. init takes the core, util and
 * cashier data components from the activity, builds the providers, the use case and a
 * BindingPresenter from them, and registers that presenter in presenterFactory under
 * BindAccountHandler, which is where viewModel comes from. The presenter's states are observed
 * through ViewStateObserver. The next button's look follows whether the phone field is empty, and
 * a click hands the field's text to the presenter.
 */
package id.dana.food.cashierapp.binding.presentation

import android.text.Editable
import android.text.TextWatcher
import accountpin.ApiHelper
import app.di2.AppComponentImpl
import app.bindaccount.BindAccountHandler
import app.di3.CashierDataComponentAccessor
import app.ui.common.ViewCachingActivity
import device.DeviceProvider
import app.di.CoreComponentLocator
import id.dana.kasir.R
import kotlinx.android.synthetic.main.activity_binding.*
import presentation.BindingPresenter
import app.presentation2.ViewStateObserver
import app.presenter.PresenterFactory
import presenter.presenters
import provider.AnalyticsProvider
import provider.ApiProvider
import provider.CashierDataProvider
import provider.CashierStorageProvider
import provider.ViewPagerAdapter
import app.binding.usecase.ApiModule
import usecase.BindingUseCase
import di.component.UtilComponents
import app.webapp.AppContainerManager
import java.util.Collections

class BindingActivity : ViewCachingActivity() {

    /**
     * Set in init from the util component, so reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: AppContainerManager
    val viewModel by presenters<BindAccountHandler>()

    var phoneNumber: String = ""

    override fun getLayoutResId(): Int = R.layout.activity_binding

    /**
     * presenterFactory is assigned here before viewModel is first read in the observe call further
     * down.
     */
    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val utilComponent = UtilComponents.getUtilComponent(this)
        val cashierDataComponent = CashierDataComponentAccessor.getCashierDataComponent(this)

        // Wires the presenter factory and the injected members from the parent components
        val analyticsProvider = AnalyticsProvider(coreComponent)
        // The two cashier providers and the pager adapter share one cashier data component, while
        // the API provider is built from the util component.
        val cashierDataProvider = CashierDataProvider(cashierDataComponent)
        val cashierStorageProvider = CashierStorageProvider(cashierDataComponent)
        val viewPagerAdapter = ViewPagerAdapter(cashierDataComponent)
        val apiProvider = ApiProvider(utilComponent)
        val bindingUseCase = BindingUseCase(
            cashierDataProvider,
            cashierStorageProvider,
            viewPagerAdapter,
            apiProvider
        )
        val apiHelper = ApiHelper(apiProvider, 4)
        val deviceProvider = DeviceProvider(cashierDataProvider, apiHelper)
        val apiModule = ApiModule(cashierDataProvider)
        val bindingPresenter = BindingPresenter(analyticsProvider, bindingUseCase, deviceProvider, apiModule)
        // The map has a single entry, keyed by BindAccountHandler, with bindingPresenter as its
        // value.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(BindAccountHandler::class.java, bindingPresenter)
        )
        // The cast throws ClassCastException if the util component is not an AppComponentImpl.
        component = (utilComponent as AppComponentImpl).appContainerManager()

        // Passing this activity as owner ties the subscription to the activity's lifecycle.
        viewModel.stateLiveData.observe(this, ViewStateObserver(this))

        etBindingPhone?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Reads the field itself rather than the text argument. With "0812" the button shows
            // the next title, and after deleting back to "" it is disabled.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (etBindingPhone?.text.toString().isNotEmpty()) {
                    btnBindingNext?.showCenterOnly(
                        getString(R.string.next_button_title),
                        null
                    )
                } else {
                    btnBindingNext?.setDisabled(getString(R.string.next_button_title))
                }
            }
        })

        btnBindingNext?.setOnClickListener {
            // Sends the field's text unchanged, with no trimming or format check in this activity.
            viewModel.bindPhoneNumber(etBindingPhone.text.toString())
        }

        // Try again closes the screen instead of retrying the binding.
        evBinding?.setOnClickButtonTryAgain {
            finish()
        }
    }

    override fun setupToolbar() {
        val titleBinding = getString(R.string.binding_activity_toolbar)
        setToolbarTitle(titleBinding)
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }
}

/** The application's web container manager, as the graph hands it out. */
private fun AppComponentImpl.appContainerManager(): AppContainerManager = AppContainerManager.getInstance()

/** The presenter's published states. */
private val BindAccountHandler.stateLiveData
    get() = liveData

/** Only BindAccountPresenter is registered for this screen, so the handler is one. */
private fun BindAccountHandler.bindPhoneNumber(phoneNumber: String) =
    (this as presentation.BindAccountPresenter).bindPhoneNumber(phoneNumber)
