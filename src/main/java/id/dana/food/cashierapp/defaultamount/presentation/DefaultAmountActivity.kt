/*
 * Shows the editable list of default amounts and the recommendation switch. In init the Dagger
 * graph is built first because the lazy presenter reads presenterFactory on first access, then
 * observers, adapter, RecyclerView, drag helper and switch listener are wired, and only then are
 * the amounts and the enabled check requested. Each fetched list replaces the adapter items. Edits
 * go back to the presenter through saveDefaultAmountOrder, which sends the adapter's String items.
 */
package id.dana.food.cashierapp.defaultamount.presentation

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.defaultamount.ui.DefaultAmountAdapter
import defaultamount.DefaultAmountPresenter
import app.di3.CashierDataComponentAccessor
import app.di.CoreComponentLocator
import cashier.defaultamount.ui.DefaultAmountCheckedListener
import cashier.defaultamount.ui.DeleteAmountDialogLambda as DefaultAmountDeleteHelper
import cashier.defaultamount.ui.SwipeStartLambda as DefaultAmountMoveHelper
import cashier.defaultamount.ui.ReloadAmountsLambda as DefaultAmountReorderHelper
import app.dragdrop.ItemTouchCallback
import id.dana.food.cashierapp.defaultamount.di.DaggerDefaultAmountComponent
import id.dana.kasir.R
import app.ui.common.ViewCachingActivity
import app.presenter.PresenterLazy
import di.component.UtilComponents
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import cashier.defaultamount.ui.AddAmountLambda
import cashier.defaultamount.ui.DefaultAmountFragment
import defaultamount.DefaultAmountState

class DefaultAmountActivity : ViewCachingActivity() {
    private val cachedViews = mutableMapOf<Int, View>()
    lateinit var defaultAmountAdapter: DefaultAmountAdapter
    /**
     * Store and factory are read only when value is first used, which in init happens after
     * inject, so presenterFactory is set by then.
     */
    val defaultAmountPresenter = PresenterLazy(
        presenterClass = DefaultAmountPresenter::class,
        storeProducer = { viewModelStore },
        factoryProducer = { presenterFactory }
    )

    override fun init() {
        DaggerDefaultAmountComponent.builder()
            .coreComponent(CoreComponentLocator.getCoreComponent(this))
            .utilComponent(UtilComponents.getUtilComponent(this))
            .cashierDataComponent(CashierDataComponentAccessor.get(this))
            .build()
            .inject(this)

        // The observer uses defaultAmountAdapter, so the requests that produce lists are issued at
        // the end of init, after the adapter is assigned.
        defaultAmountPresenter.value.defaultAmounts.observe(this) {
            defaultAmountAdapter.setItems(it)
            updateAddButtonVisibility()
        }
        // The shared observer's default-amount branch also sets the switch from the saved flag.
        defaultAmountPresenter.value.liveData.observe(this, id.dana.food.cashierapp.ralreRio.presentation.ViewStateObserver(this, 1))

        (getCachedView(R.id.tvDefaultAmountAdd) as TextView?)?.setOnClickListener {
            defaultAmountAdapter.addItem()
        }

        // Both handlers capture the activity so they can act on its adapter and presenter.
        val defaultAmountReorderHelper = DefaultAmountReorderHelper(this)
        val deleteHelper = DefaultAmountDeleteHelper(this)

        defaultAmountAdapter = DefaultAmountAdapter(onDeleteClick = deleteHelper, onDismiss = defaultAmountReorderHelper).apply {
            // A tapped row opens the amount sheet on that amount (ContextualCallback kind 9).
            itemClickListener = app.callback.ContextualCallback(this@DefaultAmountActivity, 9)
            onItemsChanged = {
                updateAddButtonVisibility()
                saveDefaultAmountOrder()
            }
        }

        (getCachedView(R.id.rvDefaultAmount) as RecyclerView?)?.run {
            adapter = defaultAmountAdapter
            // Draws a divider line between the vertically stacked rows.
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        }

        // The callback wraps the adapter so drag gestures move its rows; it is attached to the
        // same cached RecyclerView.
        val defaultAmountMoveHelper = ItemTouchHelper(ItemTouchCallback(defaultAmountAdapter))
        defaultAmountMoveHelper.attachToRecyclerView(getCachedView(R.id.rvDefaultAmount) as RecyclerView?)

        // A touch on a row's reorder control starts a drag through this helper instead of waiting
        // for a long press.
        defaultAmountAdapter.onReorderTouch = DefaultAmountMoveHelper(defaultAmountMoveHelper)

        (getCachedView(R.id.switchNominalRecommendation) as SwitchCompat?)?.setOnCheckedChangeListener(
            DefaultAmountCheckedListener(this)
        )

        // Issued last so both results reach observers that are already registered; the list
        // arrives as SuccessGetDefaultAmount.
        defaultAmountPresenter.value.run {
            requestDefaultAmounts()
            requestCheckDefaultAmount()
        }
    }

    /**
     * Re-setting the adapter's own items refreshes the rows. Only String entries are sent on, so
     * for ["5000", "10000"] the presenter gets both in that order. Null items send nothing.
     */
    fun saveDefaultAmountOrder() {
        defaultAmountAdapter.setItems(defaultAmountAdapter.items)
        defaultAmountAdapter.items?.let {
            defaultAmountPresenter.value.showDefaultAmounts(it.filterIsInstance<String>())
        }
    }

    fun updateAddButtonVisibility() {
        // The add button is only shown while fewer than 10 amounts are listed.
        (getCachedView(R.id.tvDefaultAmountAdd) as TextView?)?.visibility =
            if (defaultAmountAdapter.itemCount < 10) View.VISIBLE else View.GONE
    }

    override fun setupToolbar() {
        val title = getString(R.string.default_amount_nominal_recommendation)
        setToolbarTitle(title)
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    /**
     * Found views are memoized by id. A missing view is not stored, so each later call searches
     * again.
     */
    override fun getCachedView(resId: Int): View? {
        var view = cachedViews[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                cachedViews[resId] = view
            }
        }
        return view
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_default_amount
    }

    /**
     * Opens the amount entry sheet; the amount entered is appended by AddAmountLambda, which also
     * refreshes the add button and saves the list.
     */
    private fun DefaultAmountAdapter.addItem() {
        // A new sheet is made on each tap and tagged with its class name in the fragment manager.
        DefaultAmountFragment().apply {
            onAmountSelected = AddAmountLambda(this@DefaultAmountActivity)
        }.show(supportFragmentManager, DefaultAmountFragment::class.java.simpleName)
    }
}

/** The fetched amount lists from the presenter's states; the enabled-check results are not passed on. */
private val DefaultAmountPresenter.defaultAmounts: LiveData<List<String>>
    get() = MediatorLiveData<List<String>>().apply {
        // Other states set no value, so the list keeps its last fetched content. Each read of this
        // property builds a new mediator; init reads it once.
        addSource(liveData) { state ->
            if (state is DefaultAmountState.SuccessGetDefaultAmount) value = state.defaultAmounts
        }
    }

/**
 * DefaultAmountAdapter never fires a change callback, so nothing is kept: the add, remove and
 * reorder handlers (AddAmountLambda, RemoveAmountLambda, ReloadAmountsLambda) refresh the screen
 * themselves.
 */
private var DefaultAmountAdapter.onItemsChanged: (() -> Unit)?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}

