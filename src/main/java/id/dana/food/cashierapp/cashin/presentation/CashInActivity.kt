/*
 * Runs the cash-in screen. init builds dependency wrappers from the core, util and cashier data
 * components, combines them into a CashInViewModelFactory and stores it in presenterFactory. Only
 * after that does it read viewModelLazy, because the lazy fetches its factory from that field. It
 * then picks up an optional decoded QRIS extra, observes the view model, and asks it for the
 * default amount and transaction detail. A retry runs only when QRIS info is present. Last, it
 * attaches handler objects to the amount field, button, recommendation list and pencil icon; each
 * handler holds a reference back to this activity.
 */
package id.dana.food.cashierapp.cashin.presentation

import android.app.Activity
import android.widget.ImageView
import accountpin.AccountPinFactory
import cashindi.CashInModule
import androidx.recyclerview.widget.RecyclerView
import app.amount.AmountAdapter
import cashindi.CashInSwitchProvider
import cashindi.CashInCashierDependencies
import cashindi.CashInCoreDependencies
import cashindi.CashInDataDependencies
import cashindi.CashInRepositoryDependencies
import cashindi.CashInSessionDependencies
import cashindi.CashInUseCaseDependencies
import cashindi.CashInUtilDependencies
import app.clicks.ViewClickRouter
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import cashindi.ConsultCashInProvider
import cashindi.QrisCashInProvider
import app.observer.ActivityClickListener
import app.observer.ButtonStateLambda
import cashindi.CashInViewModelFactory
import app.observer.ViewStateObserver
import onus.isOnUs
import app.payment.result.DecodeQrisInfo
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import app.ui.common.ViewCachingActivity
import cashin.CashInViewModel
import di.component.UtilComponents
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.cashierapp.payment.richview.PaymentAmountFieldView
import id.dana.kasir.R
import viewmodel.CashInItemClickHandler

class CashInActivity : ViewCachingActivity() {
    /**
     * Stays null unless the launching intent carries a DecodeQrisInfo under the extra key read in
     * init; while it is null, init makes no cashInRetry call.
     */
    var qrisInfo: DecodeQrisInfo? = null

    /**
     * Resolves CashInViewModel from this activity's viewModelStore; the trailing lambda reads
     * presenterFactory, so reading value before init assigns that field would use whatever it held
     * then.
     */
    val viewModelLazy = PresenterLazy(CashInViewModel::class, {
        viewModelStore
    }) {
        presenterFactory
    }

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        val utilComponent = UtilComponents
            .getUtilComponent(this)
        val cashierDataComponent = CashierDataComponentAccessor.get(this)

        val cashInCoreDependencies = CashInCoreDependencies(coreComponent)
        val cashInDataDependencies = CashInDataDependencies(cashierDataComponent)
        val cashInRepositoryDependencies =
            CashInRepositoryDependencies(cashierDataComponent)
        val cashInUseCaseDependencies = CashInUseCaseDependencies(cashierDataComponent)
        val cashInCashierDependencies = CashInCashierDependencies(cashierDataComponent)
        val cashInUtilDependencies = CashInUtilDependencies(utilComponent)
        val cashInSessionDependencies = CashInSessionDependencies(cashierDataComponent)

        val memoryCacheModule = CashInModule.create(cashInDataDependencies)
        val accountPinManager = CashInModule.create(cashInDataDependencies)
        val accountPinFactory = AccountPinFactory.create(cashInCashierDependencies)

        val factory = CashInViewModelFactory(
            cashInCoreDependencies,
            accountPinManager, accountPinFactory,
            memoryCacheModule,
            ConsultCashInProvider(
                cashInRepositoryDependencies,
                cashInUtilDependencies,
                1
            ),
            QrisCashInProvider(
                cashInRepositoryDependencies,
                cashInUseCaseDependencies,
                CashInSwitchProvider(cashInRepositoryDependencies, 3)
            ),
            CashInSwitchProvider(cashInSessionDependencies, 4),
            CashInSwitchProvider(cashInRepositoryDependencies, 4)
        )
        // Maps only CashInViewModel, keyed by its Java class, to the factory built above.
        presenterFactory = PresenterFactory(mapOf(CashInViewModel::class.java to factory))

        // A null intent or an absent extra leaves qrisInfo unchanged.
        intent?.getParcelableExtra<DecodeQrisInfo>("ex-decode-qris-info")?.also {
            qrisInfo = it
        }

        viewModelLazy.value.run {
            // Observing with this activity as lifecycle owner means LiveData delivers state to
            // ViewStateObserver only while the activity is started or resumed.
            liveData.observe(
                this@CashInActivity, ViewStateObserver(this@CashInActivity, 0)
            )
            getDefaultAmount()
            getTransactionDetail()
            // On-us QRIS retries with 1, any other with 10000
            qrisInfo?.let {
                cashInRetry(if (it.isOnUs()) 1 else 10000, it)
            }
        }
        (getCachedView(R.id.pavCashIn) as? PaymentAmountFieldView)?.apply {
            // This block runs only when pavCashIn really is a PaymentAmountFieldView; the safe
            // cast skips it for a missing or differently typed view, as it does for the other
            // lookups below.
            minAmountErrorRes = R.string.cash_in_min_amount
            maxAmountErrorRes = R.string.cash_in_max_amount
            // Amount edits are reported to ButtonStateLambda, which holds this activity.
            changeListener = ButtonStateLambda(this@CashInActivity)
        }
        (getCachedView(R.id.btnCashIn) as? ButtonProgressView)?.apply {
            // The button starts in the PRIMARY_DISABLE style; its taps go to ViewClickRouter,
            // built with this activity and the argument 2.
            setType(ButtonProgressView.ButtonProgressViewType.PRIMARY_DISABLE)
            setOnClickListener(ViewClickRouter(this@CashInActivity, 2))
        }
        (getCachedView(R.id.rvRecommendationAmount) as? RecyclerView)?.apply {
            val amountAdapter = AmountAdapter()
            // The click handler gets the same adapter instance that the next line installs on the
            // list.
            amountAdapter.itemClickListener = CashInItemClickHandler(this@CashInActivity, amountAdapter)
            adapter = amountAdapter
        }

        (getCachedView(R.id.ivRecommendationAmountPencil) as? ImageView)?.setOnClickListener(
            ActivityClickListener(
                this@CashInActivity,
                0
            )
        )
    }

    override fun onBackPressed() {
        // Set before super.onBackPressed finishes the activity, because a result set after
        // finishing does not reach the caller.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun getLayoutResId(): Int = R.layout.activity_cash_in

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.cash_in_toolbar))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
