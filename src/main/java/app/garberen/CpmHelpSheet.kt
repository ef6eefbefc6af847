/*
 * Shows the CPM help content in a bottom sheet backed by a presenter. setDialogListeners does all
 * the wiring in order: it builds the presenter factory from the core and cashier data components,
 * observes the presenter's state, hooks up the button and the list, then requests the content. The
 * presenter comes from PresenterLazy, which is given the sheet's viewModelStore and
 * presenterFactory and is read through viewModel.value. View lookups go through findCachedView,
 * whose map onDestroyView empties.
 */
package app.garberen

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.clicklistener.ClickHandler
import cashout.ViewStateObserver
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.solvera.di.HelpSearchProvider as HelpUseCaseFactory
import app.solvera.CpmHelpAction
import app.solvera.di.AppSchedulersProvider
import app.solvera.di.HelpRepositoryProvider
import app.solvera.di.CpmHelpPresenterProvider as PresenterProviderFactory
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import app.ui.common.BasePresenterBottomSheet
import app.ui.common.SpacingItemDecoration as ListItemDecoration
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.kasir.R
import java.util.Collections
import solvera.CpmHelpAdapter

class CpmHelpSheet : BasePresenterBottomSheet() {

    // Views looked up by id, cleared when the view is destroyed.
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Both lambdas are evaluated only when the presenter is first created, so this field can be
     * built before presenterFactory has a value.
     */
    val viewModel = PresenterLazy(
        CpmHelpAction::class,
        { viewModelStore },
        { presenterFactory }
    )

    /**
     * Null while there is no view; a view of another type under that id would throw
     * ClassCastException, since only null passes the nullable cast.
     */
    override fun getSheetContainer(): FrameLayout? =
        findCachedView(R.id.bsSolveRa) as FrameLayout?

    override fun setDialogListeners() {
        super.setDialogListeners()

        // The factory has to be in place before viewModel is first read below, since the lazy
        // reads presenterFactory when it creates the presenter.
        val coreComponent = CoreComponentLocator.getCoreComponent(activity as Context)
        // Both lookups need the hosting activity; casting a null activity to Context throws, so
        // this must run while the sheet is attached.
        val dataComponent = CashierDataComponentAccessor.getDataComponent(activity as Context)
        // A one-entry map, so this factory can create only CpmHelpAction presenters; their
        // provider gets the help repository through the search use case, and the app schedulers
        // from the core component.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                CpmHelpAction::class.java,
                PresenterProviderFactory(
                    HelpUseCaseFactory(HelpRepositoryProvider(dataComponent), 0),
                    AppSchedulersProvider(coreComponent),
                    1
                )
            )
        )
        // Observing with this sheet as owner ties updates to its lifecycle.
        viewModel.value.liveData.observe(this, ViewStateObserver(this, 2))

        (findCachedView(R.id.btnSolveRaPositive) as DanaButtonPrimaryView?)?.setOnClickListener(
            ClickHandler(this, 6)
        )

        (findCachedView(R.id.rvSolveRa) as RecyclerView?)?.run {
            // Runs only if the list view is found; otherwise the whole block is skipped and no
            // adapter is set.
            adapter = CpmHelpAdapter()
            addItemDecoration(ListItemDecoration())
        }

        // The help content is requested only after the observer is attached, so its first state is
        // not missed.
        viewModel.value.retry()
    }

    override fun onStart() {
        super.onStart()
        // Dialog and window setup run on every start, after the dialog exists.
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun attachBehavior() {
        super.attachBehavior()
        // getSheetBehavior needs the dialog; the double-bang throws if setupSheet runs before it
        // is created.
        setupBottomSheet(this, computeSheetHeight(dialog!!), 3, true, false, 24)
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun getDimAmount(): Float =
        0.5F

    override fun getLayoutResId(): Int =
        R.layout.view_payment_cpm_help

    /**
     * The cache is cleared after the view is destroyed so no stale views from the old layout are
     * returned.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Returns null while there is no view; misses are not cached, so a later lookup retries.
     */
    fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            // A found view is stored under its id, so each id is searched in the hierarchy once
            // per view lifetime.
            viewCache[id] = cachedView
        }
        return cachedView
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
