/*
 * Builds this screen's presenter factory from three dependency components, then observes the
 * UserEmailViewModel's live data, attaches listeners to two views and asks the view model to fetch
 * the user's email.
 */
package id.dana.food.cashierapp.pinLogin.presentation

import app.ui.common.ViewCachingActivity
import app.di3.CashierDataComponentAccessor
import app.clicks.NavigationClickListener
import app.clicks.ViewClickRouter
import app.di.CoreComponentLocator
import id.dana.kasir.R
import kotlinx.android.synthetic.main.activity_pin_login.*
import user.email.UserEmailViewModel
import logindi.UserEmailModule
import app.home.presenter.ViewStateObserver
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import di.component.UtilComponents
import java.util.Collections

class PinLoginActivity : ViewCachingActivity() {

    /**
     * The factory is passed as a lambda, so it is read only when the delegate calls it; init must
     * assign presenterFactory before viewModel is first used.
     */
    private val viewModel: UserEmailViewModel by PresenterLazy(
        UserEmailViewModel::class,
        { viewModelStore },
        { presenterFactory }
    )

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val cashierDataComponent = CashierDataComponentAccessor.get(this)
        val utilComponent = UtilComponents.getUtilComponent(this)
        // The map holds one entry, keyed by UserEmailViewModel's class.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                UserEmailViewModel::class.java,
                UserEmailModule(coreComponent, cashierDataComponent, utilComponent).viewModelProvider
            )
        )
        viewModel.liveData.observe(this, ViewStateObserver(this, 3))
        // With the safe call, a missing view gets no listener and nothing fails.
        tvClickHere?.setOnClickListener(NavigationClickListener(this, 7))
        btnSignIn?.setOnClickListener(ViewClickRouter(this, 8))
        // The fetch comes after the observer is registered, so its result reaches the observer.
        viewModel.fetchUserEmail()
    }

    override fun setupToolbar() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_pin_login
    }
}
