/*
 * Hosts the cash-out QR screen. setupViews builds the payment and cash-out modules from the core
 * and cashier data components and registers them in a PresenterFactory. Only then does it resolve
 * the presenter. ViewStateObserver renders the presenter's LiveData. The error view's retry button
 * and the initial load call back into the same presenter. shopDetailList is shared state: the
 * observer writes it, and ShowShopListListener reads it when opening the shop picker.
 */
package cashout

import android.content.Context
import app.account.ProviderFactory
import paymentdi.HolderModule
import app.callback.ContextualCallback
import paymentdi.ShopListProvider as ShopListLoaderFactory
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import app.ui.common.BasePresenterFragment
import paymentdi.PaymentCoreModule
import paymentdi.PaymentDataSourceModule as PaymentModule
import paymentdi.PaymentSessionModule
import paymentdi.PaymentRepositoryModule
import cashoutdi.CashOutQrisModule
import cashoutdi.CashOutPresenterModule
import di.component.UtilComponents
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.cashierapp.payment.richview.qrisview.QrisView
import id.dana.kasir.R
import shop.model.ShopDetailModel
import shop.select.ShopSelectViewModel
import java.util.Collections

class CashOutFragment : BasePresenterFragment() {
    private val presenterDelegate = PresenterLazy(ShopSelectViewModel::class, { viewModelStore }, { presenterFactory })
    override fun setupViews() {
        val core = CoreComponentLocator.getCoreComponent(activity as Context)
        UtilComponents.getUtilComponent(context)
        val data = CashierDataComponentAccessor.get(activity as Context)
        val c = PaymentCoreModule(core)
        val p = PaymentModule(data)
        val s = PaymentRepositoryModule(data)
        val h = CashOutPresenterModule(c, CashOutQrisModule(p, s, 2), ProviderFactory.of(PaymentSessionModule(data)), ShopListLoaderFactory.create(s), HolderModule.create(s))
        // The map has one entry, so this factory can only build ShopSelectViewModel. The delegate
        // reads presenterFactory through a lambda, so this assignment must come before the first
        // presenter() call below.
        presenterFactory = PresenterFactory(Collections.singletonMap(ShopSelectViewModel::class.java, h))
        // Uses the fragment as lifecycle owner, and kind 0 selects the cash-out branch of
        // ViewStateObserver.
        presenter().liveData.observe(this, ViewStateObserver(this, 0))
        // Retry reruns the same two requests as the initial load below but does not repeat
        // loadAllShopIds.
        view?.findViewById<ResponseView>(R.id.evCashOutError)?.setOnClickButtonTryAgain { presenter().checkMultipleStoreFeature()
            presenter().clearState() }
        view?.findViewById<QrisView>(R.id.qvCashOut)?.setQrisListener(ContextualCallback(this, 6))
        // The initial load fires three separate requests, and each one is reported to the observer
        // as its own state.
        presenter().loadAllShopIds()
        presenter().checkMultipleStoreFeature()
        presenter().clearState()
    }

    /**
     * Stays null until a non-empty shop list arrives, and while it is null the shop picker does
     * not open.
     */
    var shopDetailList: List<ShopDetailModel>? = null

    fun presenter(): ShopSelectViewModel = presenterDelegate.value
    override fun getLayout(): Int {
        return R.layout.fragment_cash_out
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
