/*
 * Shows a scrollable guidance list. init registers a factory that builds the SolreTecLoader,
 * observes the loader's guidanceData, sets up the RecyclerView and then asks the loader to fetch.
 * Views are found through getCachedView and kept in viewCache, so later lookups of the same id
 * skip findViewById.
 */
package id.dana.food.cashierapp.solretec.presentation

import app.settings.adapter.SolreTecAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.common.ViewCachingActivity
import app.di3.CashierDataComponentAccessor
import app.di.CoreComponentLocator
import app.account.ProviderFactory
import app.guidance.SolreTecLoader
import id.dana.kasir.R
import inject.CashierDataProvider
import inject.CoreComponentProvider
import java.util.Collections
import app.presentation2.ViewStateObserver
import app.presenter.PresenterFactory
import presenter.presenters
import provider.PresenterProvider
import di.component.UtilComponents

class SolreTecActivity : ViewCachingActivity() {
    /**
     * Its first use in init comes only after presenterFactory has been assigned.
     */
    private val viewModel by presenters<SolreTecLoader>()

    @JvmField
    val viewCache = LinkedHashMap<Int, View>()

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        UtilComponents.getUtilComponent(this)
        val cashierDataComponent = CashierDataComponentAccessor.get(this)
        // Register the provider that creates this screen's loader.
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                SolreTecLoader::class.java,
                PresenterProvider(
                    CoreComponentProvider(coreComponent),
                    ProviderFactory(CashierDataProvider(cashierDataComponent), 4),
                    3
                )
            )
        )
        // The observer is attached before fetchGuidance runs at the end of init.
        viewModel.guidanceData.observe(this, ViewStateObserver(this, 2))

        (getCachedView(R.id.rvSolreTec) as RecyclerView?)?.let {
            with(it) {
                // The list scrolls vertically, with a divider drawn between rows.
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                adapter = SolreTecAdapter()
            }
        }
        // Runs last, after the observer and the adapter are in place.
        viewModel.fetchGuidance()
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.header_usage_guidance))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    /**
     * Returns the cached view if present; otherwise it calls findViewById and stores only a
     * non-null result, so a missing id is searched again on each call.
     */
    override fun getCachedView(viewId: Int): View? =
        viewCache[viewId]
            ?: findViewById<View>(viewId)?.also { viewCache.put(viewId, it) }

    override fun getLayoutResId() = R.layout.activity_usage_guidance
}
