package id.dana.food.cashierapp.zalmeTo.presentation

import storeidproviders.StoreIdsQueryProvider
import storeidproviders.StoreIdsPresenterProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import id.dana.kasir.R
import kotlinx.android.synthetic.main.activity_store_id_list.evStoreList
import kotlinx.android.synthetic.main.activity_store_id_list.rvStoreIdList
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import zalmeto.ZalmeToAdapter
import storeidproviders.StoreIdsModule
import storeidproviders.StoreIdsProvider
import store.ids.StoreIdsUseCase
import app.ui.common.ViewCachingActivity
import di.component.UtilComponents
import viewutil.ViewUtils

class ZalmeToActivity : ViewCachingActivity() {

    /**
     * The PresenterLazy instance for handling StoreIdsUseCase events.
     *
     * This property uses PresenterLazy to resolve the presenter for loading the store IDs from the view model store and the presenterFactory, ensuring it is initialized only when needed.
     */
    private val presenterLazy =
        PresenterLazy(StoreIdsUseCase::class, { viewModelStore }, { presenterFactory })

    /**
     * The [ZalmeToAdapter] used for managing the store ID list in the UI.
     */
    val zalmeToAdapter = ZalmeToAdapter()

    override fun init() {
        // Each component has to be available before the providers are wired
        val coreComponent = CoreComponentLocator.coreComponent(this)!!
        val dataComponent = CashierDataComponentAccessor.dataComponent(this)!!
        UtilComponents.utilComponent(this)!!

        val presenterClassApp = StoreIdsUseCase::class.java
        val storeIdsProvider = StoreIdsProvider(dataComponent)
        val repo = StoreIdsQueryProvider(storeIdsProvider, 4)
        val module = StoreIdsModule(coreComponent)

        val presenter = StoreIdsPresenterProvider(repo, module, 1)
        // Must be assigned before presenterLazy.value is first read on the next line, since the
        // lazy presenter is resolved from this factory.
        presenterFactory = PresenterFactory(mapOf(presenterClassApp to presenter))

        presenterLazy.value.liveData.observe(this, Observer {
            when {
                // On error the views are still shown, so the screen does not stay in its initial
                // state.
                it.error != null -> setupViews()
                it.result != null -> {
                    // Submits a mutable copy of the result, then shows the views.
                    zalmeToAdapter.setItems(it.result.toMutableList())
                    setupViews()
                }
            }
        })

        // Skipped when the layout has no such view; the adapter is then never attached.
        rvStoreIdList?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
            recyclerView.adapter = zalmeToAdapter
        }

        // Loads after the observer and RecyclerView are set up, so the first result is rendered.
        presenterLazy.value.loadStoreIds()
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.store_id_list_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    /**
     * Sets up the views for the Store ID list screen.
     *
     * This function displays the RecyclerView and ResponseView using the [ViewUtils] utility methods.
     */
    fun setupViews() {
        rvStoreIdList?.let { ViewUtils.showRecyclerView(it) }
        evStoreList?.let { ViewUtils.showResponseView(it) }
    }

    override fun getLayoutResId() = R.layout.activity_store_id_list

    companion object {
        private const val INITIAL_VALUE = 0
    }

}
