/*
 * Shows a searchable list of shops in which exactly one can be marked selected. initViews must run
 * before setupData. It creates RalreRioViewModel, observes its search state with the hosting
 * activity as lifecycle owner, and builds the adapter whose selection callback moves the selected
 * flag. setupData marks a default selection, attaches the list, then feeds debounced search text
 * with the full shop list to updateShops. Picks are reported outward through selectedListener,
 * which may be left unset. Views come from a lazily built id-to-view cache that other classes can
 * also use.
 */
package id.dana.food.cashierapp.ralreRio.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import decoration.HorizontalDividerDecoration
import app.di2.AppComponentImpl
import app.view.base.BaseRichView
import app.di3.CashierDataComponentAccessor
import common.Shared
import app.di.CoreComponentLocator
import ralrerio.RalreRioViewModel
import ralrerio.SearchBarFocusListener
import ralrerio.SearchTextWatcher
import ralrerio.ViewStateObserver
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.kasir.R
import java.util.concurrent.TimeUnit
import shop.model.ShopDetailModel
import rx.DebounceObservable
import rx.MappedObservable
import rxschedulers.ComputationScheduler
import shop.search.ShopSearchViewModel
import app.shopselect.RalreRioAdapter
import textchanges.TextChangeObservable
import theming.ThemedContext

class RalreRioListRichView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    BaseRichView(context, attrs, 0) {

    override fun getLayout(): Int = R.layout.view_default_shop_id_list

    // View cache, created on first use as the base constructor may already look up views
    private lateinit var viewCache: MutableMap<Int, View>

    /**
     * The property's setter is renamed for the JVM. Otherwise it would get the same JVM signature,
     * setSelectedListener taking one function, as the explicit setSelectedListener method below.
     */
    @set:JvmName("assignSelectedListener")
    lateinit var selectedListener: (String) -> Unit

    /**
     * Assigned in initViews. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ralreRioRichViewPresenter: ShopSearchViewModel

    /**
     * Also assigned in initViews, which setupData relies on.
     */
    lateinit var ralreRioListAdapter: RalreRioAdapter

    /**
     * Unwraps ContextWrapper layers until an Activity or a non-wrapper context is reached. The
     * final cast throws if that context is not a LifecycleOwner.
     */
    private fun getLifecycleOwnerFromContext(): LifecycleOwner {
        var ctx = context
        while (ctx !is Activity && ctx is ContextWrapper) {
            ctx = ctx.baseContext
        }
        return ctx as LifecycleOwner
    }

    /**
     * Selections made before any listener is set are dropped rather than throwing.
     */
    private fun setSelectedRalreRio(selectedRalreRio: String) {
        if (::selectedListener.isInitialized) {
            selectedListener(selectedRalreRio)
        }
    }

    private fun setupSearchListener(shopIdList: List<ShopDetailModel>) {
        // The search field is required here, unlike the null-tolerant lookups elsewhere.
        val editText = findCachedView<AppCompatEditText>(R.id.etDefaultShopSearch)
            ?: throw NullPointerException("view == null")
        // Each text change of the field is debounced on the computation scheduler, then mapped to
        // a plain String before reaching the presenter.
        val etSearchObservable = MappedObservable(
            DebounceObservable(
                TextChangeObservable(editText),
                TimeUnit.MILLISECONDS,
                ComputationScheduler.scheduler,
            ),
            { text: CharSequence -> text.toString() }
        )
        // The full list is handed over together with the query stream.
        ralreRioRichViewPresenter.updateShops(etSearchObservable, shopIdList)
    }

    override fun initViews() {
        val coreComponent = CoreComponentLocator.get(context)
        CashierDataComponentAccessor.get(context)
        // Requires the core component to be AppComponentImpl; any other implementation throws
        // ClassCastException.
        val configProvider = (coreComponent as AppComponentImpl).configProvider()
        Shared.requireNonNull(configProvider)
        ralreRioRichViewPresenter = RalreRioViewModel(configProvider)
        ralreRioRichViewPresenter.searchState.observe(
            getLifecycleOwnerFromContext(),
            ViewStateObserver(this, 0)
        )
        // The callback receives an externalShopId. It clears the previously selected item, then
        // marks the item with that id. If no item matches, nothing stays selected. The whole list
        // is then redrawn.
        ralreRioListAdapter = RalreRioAdapter(
            onItemSelected = {
                val oldItem = ralreRioListAdapter.items?.firstOrNull {
                    it.selected
                }
                oldItem?.selected = false
                val selectedItem = ralreRioListAdapter.items?.firstOrNull { shop ->
                    shop.externalShopId == it
                }
                selectedItem?.selected = true
                ralreRioListAdapter.notifyDataSetChanged()
            },
            onSelectedRalreRio = ::setSelectedRalreRio
        )
        // The search's empty-result view shows no buttons.
        findCachedView<ResponseView>(R.id.evSearchRalreRioList)?.hideButtons()
        // Clearing the text triggers the field's text listeners, which may include the debounced
        // search stream once setupData has run.
        findCachedView<AppCompatImageView>(R.id.ivDefaultShopClear)?.setOnClickListener { _ ->
            findCachedView<AppCompatEditText>(R.id.etDefaultShopSearch)?.text?.clear()
        }
        findCachedView<AppCompatEditText>(R.id.etDefaultShopSearch)?.addTextChangedListener(SearchTextWatcher(this))
    }

    /**
     * Search results and the list are exclusive. Showing the results view hides the header divider
     * and the RecyclerView, and hiding it shows them again.
     */
    fun setSearchResultVisible(visible: Boolean) {
        findCachedView<ResponseView>(R.id.evSearchRalreRioList)?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findCachedView<View>(R.id.vRalreRioHeaderDivider)?.visibility = if (visible) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findCachedView<RecyclerView>(R.id.rvRalreRioList)?.visibility = if (visible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The callback fires on both taps and focus changes, through SearchBarFocusListener.
     */
    fun setSearchBarClickedListener(searchBarClickedListener: () -> Unit) {
        findCachedView<AppCompatEditText>(R.id.etDefaultShopSearch)?.setOnClickListener {
            searchBarClickedListener()
        }
        findCachedView<AppCompatEditText>(R.id.etDefaultShopSearch)?.setOnFocusChangeListener(
            SearchBarFocusListener(searchBarClickedListener)
        )
    }

    fun setSelectedListener(selectedListener: (String) -> Unit) {
        this.selectedListener = selectedListener
    }

    /**
     * If no shop is marked selected, the first one becomes selected. For example, three unselected
     * shops leave index 0 selected, and an empty list stays unchanged. The flag is changed on the
     * caller's own objects.
     */
    fun setupData(shopIdList: List<ShopDetailModel>) {
        shopIdList.firstOrNull { shop ->
            shop.selected
        } ?: run {
            if (shopIdList.isNotEmpty()) {
                shopIdList[0].selected = true
            }
        }
        ralreRioListAdapter.items = shopIdList
        findCachedView<RecyclerView>(R.id.rvRalreRioList)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                HorizontalDividerDecoration(
                    ThemedContext(
                        context,
                        R.style.AppTheme
                    )
                )
            )
            this.adapter = this@RalreRioListRichView.ralreRioListAdapter
        }
        // Called last, so the search receives the list with its default selection already applied.
        setupSearchListener(shopIdList)
    }

    /**
     * Public so the hosting activity can reach views inside this one. Misses are not cached, so a
     * view absent at the first lookup is searched for again later.
     */
    fun <T : View> findCachedView(viewId: Int): T? {
        if (!::viewCache.isInitialized) viewCache = LinkedHashMap()
        return viewCache[viewId] as? T
            ?: run {
                val view: T? = findViewById(viewId)
                if (view != null) {
                    viewCache[viewId] = view
                }
                view
            }
    }
}
