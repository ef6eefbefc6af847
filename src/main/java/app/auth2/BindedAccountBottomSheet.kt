/*
 * Shows a bottom sheet with three action rows (bind, unbind, clear) and a cancel button, and
 * observes a ClearBindingPresenter for state changes. setDialogListeners does the wiring: it
 * builds a PresenterFactory from the core and cashier DI components, assigns it, reads presenter
 * for the first time, then fills in and hooks up the rows. Every view lookup goes through
 * findCachedViewById, which stores hits in viewCache until onDestroyView clears it. setLoading
 * swaps the rows for a progress view and blocks dismissal while work is running.
 */
package app.auth2

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.account.ProviderFactory
import app.binding.usecase.BindingQueryUseCaseProvider
import app.bindedaccount.CashierDataComponentProvider
import app.bindedaccount.CoreComponentProvider
import app.clicks.ActionClickListener
import app.clicks.NavigationClickListener
import app.clicks.ViewClickRouter
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.onboarding.ClearBindingPresenter
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import app.ui.common.BasePresenterBottomSheet
import di.component.UtilComponents
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseui.richview.LogoProgressView
import id.dana.food.cashierapp.richview.CellTitleDetailRichView
import id.dana.kasir.R
import java.util.Collections

class BindedAccountBottomSheet : BasePresenterBottomSheet() {

    var onDismissCallback: Function0<Unit>? = null

    // Views already looked up by id, cleared when the view is destroyed
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * The view model store and factory are passed as lambdas rather than values, so the factory
     * assigned in setDialogListeners can be picked up later; keep that assignment ahead of the
     * first read of presenter.
     */
    val presenter: ClearBindingPresenter by PresenterLazy(
        ClearBindingPresenter::class,
        { viewModelStore },
        { presenterFactory }
    )

    /**
     * Resolved through the cache, so this is null until the view exists or if the layout lacks
     * bsBindedAccountSetting.
     */
    override fun getSheetContainer(): FrameLayout? =
        findCachedViewById(R.id.bsBindedAccountSetting) as FrameLayout?

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getDimAmount(): Float =
        0.5f

    override fun getLayoutResId(): Int =
        R.layout.view_binded_account_bottom_sheet

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super drops cached View references to the destroyed hierarchy, so a
        // recreated view is looked up fresh instead of being served stale instances.
        clearViewCache()
    }

    override fun setDialogListeners() {
        super.setDialogListeners()
        // The cast to the non-null Context throws if the sheet is not attached to an activity, so
        // this method requires an attached sheet.
        val coreComponent = CoreComponentLocator.getCoreComponent(activity as Context)
        UtilComponents.getUtilComponent(context)
        val cashierDataComponent = CashierDataComponentAccessor.get(activity as Context)
        val coreComponentProvider = CoreComponentProvider(coreComponent)
        val cashierDataComponentProvider = CashierDataComponentProvider(cashierDataComponent)
        // These two providers become the second and third providers of SwitchingProvider id 0,
        // which casts them to BindingRepositoryUseCase and BindingQueryUseCase in that order.
        val clearBindedAccountProvider = ProviderFactory(cashierDataComponentProvider, 2)
        val unbindBindedAccountProvider = BindingQueryUseCaseProvider(cashierDataComponentProvider, 0)
        // The map has a single entry, so this factory covers ClearBindingPresenter only; id 0
        // makes SwitchingProvider build a BindedAccountPresenter, with coreComponentProvider
        // supplying the ConfigProvider.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                ClearBindingPresenter::class.java,
                SwitchingProvider(coreComponentProvider, clearBindedAccountProvider, unbindBindedAccountProvider, 0)
            )
        )
        // First read of presenter, placed after the factory assignment; passing this as owner ties
        // the observation to the sheet's lifecycle.
        presenter.liveData.observe(this, StateObserver(this, 0))
        // Each row is looked up twice; the second lookup is a map hit in viewCache, and a missing
        // view is skipped by the null check instead of throwing.
        val cellTitleDetailRichView = findCachedViewById(R.id.ctdvBind) as CellTitleDetailRichView?
        if (cellTitleDetailRichView != null) {
            cellTitleDetailRichView.setTitleAndDetail(getString(R.string.binded_bind_new_account_title), getString(R.string.binded_bind_new_account_description))
        }
        val cellTitleDetailRichView2 = findCachedViewById(R.id.ctdvBind) as CellTitleDetailRichView?
        if (cellTitleDetailRichView2 != null) {
            cellTitleDetailRichView2.setOnClickListener(ActionClickListener(this, 1))
        }
        val cellTitleDetailRichView3 = findCachedViewById(R.id.ctdvUnbind) as CellTitleDetailRichView?
        if (cellTitleDetailRichView3 != null) {
            cellTitleDetailRichView3.setTitleAndDetail(getString(R.string.binded_unbind_account_title), getString(R.string.binded_unbind_account_description))
        }
        val cellTitleDetailRichView4 = findCachedViewById(R.id.ctdvUnbind) as CellTitleDetailRichView?
        if (cellTitleDetailRichView4 != null) {
            cellTitleDetailRichView4.setOnClickListener(NavigationClickListener(this, 1))
        }
        val cellTitleDetailRichView5 = findCachedViewById(R.id.ctdvClear) as CellTitleDetailRichView?
        if (cellTitleDetailRichView5 != null) {
            cellTitleDetailRichView5.setTitleAndDetail(getString(R.string.binded_clear_local_title), getString(R.string.binded_clear_local_description))
        }
        val cellTitleDetailRichView6 = findCachedViewById(R.id.ctdvClear) as CellTitleDetailRichView?
        if (cellTitleDetailRichView6 != null) {
            cellTitleDetailRichView6.setOnClickListener(ViewClickRouter(this, 1))
        }
        // Unlike the rows, the cancel button gets only a click listener and keeps its layout text.
        val danaButtonSecondaryView = findCachedViewById(R.id.btnBindedAccountCancel) as DanaButtonSecondaryView?
        if (danaButtonSecondaryView != null) {
            danaButtonSecondaryView.setOnClickListener(ClickDispatcher(this, 0))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so height and dim are reapplied when the sheet comes back to the
        // foreground.
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        // The dialog!! assertion throws if the behavior is attached before the dialog exists.
        setupBottomSheet(this, computeSheetHeight(dialog!!), 3, false, false, 28)
    }

    /**
     * Loading shows and starts the progress view; otherwise the progress view is GONE and stopped.
     * The rows and cancel button turn INVISIBLE rather than GONE, so they keep their space and the
     * sheet's height does not jump while loading.
     */
    fun setLoading(loading: Boolean) {
        val progressView = findCachedViewById(R.id.lpvBindedAccount) as LogoProgressView?
        if (progressView != null) {
            progressView.visibility = if (loading) View.VISIBLE else View.GONE
        }
        if (loading) {
            val logoProgressView = findCachedViewById(R.id.lpvBindedAccount) as LogoProgressView?
            if (logoProgressView != null) {
                logoProgressView.startLoading()
            }
        } else {
            val logoProgressView2 = findCachedViewById(R.id.lpvBindedAccount) as LogoProgressView?
            if (logoProgressView2 != null) {
                logoProgressView2.stopLoading()
            }
        }
        val cellTitleDetailRichView = findCachedViewById(R.id.ctdvBind) as CellTitleDetailRichView?
        if (cellTitleDetailRichView != null) {
            cellTitleDetailRichView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
        val cellTitleDetailRichView2 = findCachedViewById(R.id.ctdvUnbind) as CellTitleDetailRichView?
        if (cellTitleDetailRichView2 != null) {
            cellTitleDetailRichView2.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
        val cellTitleDetailRichView3 = findCachedViewById(R.id.ctdvClear) as CellTitleDetailRichView?
        if (cellTitleDetailRichView3 != null) {
            cellTitleDetailRichView3.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
        val danaButtonSecondaryView = findCachedViewById(R.id.btnBindedAccountCancel) as DanaButtonSecondaryView?
        if (danaButtonSecondaryView != null) {
            danaButtonSecondaryView.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }
        // The sheet cannot be dismissed while loading
        isCancelable = !loading
    }

    /**
     * Returns the cached view if present, otherwise searches the fragment's root view and stores
     * the result. Nothing is stored when the root is null or the id is absent, so later calls
     * retry. Example: the first ctdvBind lookup calls findViewById, and the next one returns the
     * map entry.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id) ?: return null
            viewCache[id] = view
        }
        return view
    }
}
