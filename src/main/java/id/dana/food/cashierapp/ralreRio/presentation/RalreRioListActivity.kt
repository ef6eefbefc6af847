/*
 * Screen for choosing a shop from a list, with loading, error and retry states. init builds a
 * PresenterFactory whose only creator makes a ShopSearchPresenter backed by ShopIdListUseCase. The
 * presenter is created lazily on first access to viewModel, so presenterFactory must be assigned
 * first, as init does. init then observes the presenter's liveData, wires selection and retry
 * actions to the list and error views, and calls refresh. setProgressVisible, showError and
 * setListVisible switch between the loading logo, the list and the error view.
 */
package id.dana.food.cashierapp.ralreRio.presentation

import paymentdi.StoredShopProvider
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import paymentdi.HolderModule
import app.ui.common.ViewCachingActivity
import app.di3.CashierDataComponentAccessor
import app.di.CoreComponentLocator
import ralrerio.RefreshShopListAction
import ralrerio.SelectShopAction
import permission.CashierDataWrapper
import permission.CoreComponentWrapper
import id.dana.food.baseui.richview.LogoProgressView
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.kasir.R
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import colors.ColorResources
import shop.search.ShopSearchPresenter
import shop.search.ShopSearchState
import shop.model.ShopDetailModel
import ralrerio.RalreRioPresenter
import usecase.ShopIdListUseCase
import paymentdi.ShopListProvider

class RalreRioListActivity : ViewCachingActivity() {

    /**
     * Both lambdas are read only when value is first requested, so the factory assigned later in
     * init is the one used.
     */
    private val viewModelLazy = PresenterLazy(ShopSearchPresenter::class, { viewModelStore }, { presenterFactory })

    override fun getLayoutResId(): Int = R.layout.activity_default_shop_id_list

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.default_shop_id_list_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    override fun init() {
        val coreComponent = CoreComponentLocator.get(this)
        val cashierDataWrapper = CashierDataWrapper(CashierDataComponentAccessor.get(this))
        // The map holds a single creator, keyed by ShopSearchPresenter's class. This is the type
        // viewModelLazy asks the factory for.
        presenterFactory =
            PresenterFactory(
                creators =
                    mapOf(
                        Pair(
                            ShopSearchPresenter::class.java,
                            ShopIdListUseCase(
                                ShopListProvider.create(cashierDataWrapper),
                                StoredShopProvider(cashierDataWrapper, 7),
                                HolderModule.create(cashierDataWrapper),
                                CoreComponentWrapper(coreComponent),
                                1,
                            ),
                        ),
                    ),
            )
        // The screen's states as ViewStateObserver kind 0 renders them (a saved choice: its toast, then back).
        viewModel.liveData.observe(this, ViewStateObserver(this, 0))
        // The string the list view reports on selection goes to SelectShopAction.
        getCachedView<RalreRioListRichView>(R.id.dsilvRalreRioList)?.setSelectedListener(SelectShopAction(this))
        // Reaches into the rich view's own cache to colour its search bar container blue_50.
        getCachedView<RalreRioListRichView>(R.id.dsilvRalreRioList)?.let { richView -> richView.findCachedView<ConstraintLayout>(R.id.clDefaultShopSearch)?.setBackgroundColor(ColorResources.getColor(richView.context, R.color.blue_50)) }
        // The error view's try-again button goes through RefreshShopListAction.
        getCachedView<ResponseView>(R.id.evRalreRioList)?.setOnClickButtonTryAgain(RefreshShopListAction(this))
        // Runs after the observer is registered, so the states this load produces reach
        // ViewStateObserver.
        viewModel.refresh()
    }

    /**
     * Showing makes the logo visible before starting the animation. Hiding stops the animation
     * before the view is removed with GONE.
     */
    fun setProgressVisible(show: Boolean) {
        getCachedView<LogoProgressView>(R.id.lpvRalreRioList)?.apply {
            if (show) {
                visibility = View.VISIBLE
                startLoading()
            } else {
                stopLoading()
                visibility = View.GONE
            }
        }
    }

    /**
     * Each state sets its own image, title and description. A null state leaves the error view as
     * it was.
     */
    fun showError(errorState: ErrorState?) {
        when (errorState) {
            ErrorState.ERROR_FETCH -> {
                getCachedView<ResponseView>(R.id.evRalreRioList)?.setContent(
                    imageDrawable = R.drawable.ic_shop_not_found,
                    title = getString(R.string.something_error_title),
                    description = getString(R.string.page_load_error_message),
                )
                // A fetch failure keeps the buttons so retry stays reachable. An empty shop list
                // hides them, as there is nothing to retry.
                getCachedView<ResponseView>(R.id.evRalreRioList)?.updateButtons()
            }
            ErrorState.EMPTY_SHOP -> {
                getCachedView<ResponseView>(R.id.evRalreRioList)?.setContent(
                    imageDrawable = R.drawable.ic_search_not_found,
                    title = getString(R.string.store_id_list_error_title),
                    description = getString(R.string.store_id_list_error_description),
                )
                getCachedView<ResponseView>(R.id.evRalreRioList)?.hideButtons()
            }
            null -> Unit
        }
    }

    /**
     * Exactly one of the list and the error view is visible after this call.
     */
    fun setListVisible(isError: Boolean) {
        (getCachedView<RalreRioListRichView>(R.id.dsilvRalreRioList))?.visibility = if (isError) View.GONE else View.VISIBLE
        (getCachedView<ResponseView>(R.id.evRalreRioList))?.visibility = if (isError) View.VISIBLE else View.GONE
    }

    private var viewCache = mutableMapOf<Int, View>()

    /**
     * The first read creates the presenter through presenterFactory. Any read before init assigns
     * the factory therefore fails.
     */
    val viewModel: ShopSearchPresenter
        get() = viewModelLazy.value

    enum class ErrorState {
        ERROR_FETCH, EMPTY_SHOP
    }
}


/**
 * Typed view lookup through the activity's cache; misses are not cached, so views absent at first
 * lookup are searched again later.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : View> RalreRioListActivity.getCachedView(viewId: Int): T? = getCachedView(viewId) as T?

/** The shops of the presenter's last successful load, null when none has loaded. */
private val ShopSearchPresenter.shopIdList: List<ShopDetailModel>?
    get() = (this as? RalreRioPresenter)?.shopIdList
