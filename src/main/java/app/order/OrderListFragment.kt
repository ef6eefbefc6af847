/*
 * Base screen for a shop's order list: subclasses give the status filters, extra view setup and
 * reload logic, while this class wires the RecyclerView, adapter, empty-state observer and paging
 * scroll listener. View model states reach renderState, which keeps the paging cursor, merges each
 * page into orders and switches between spinner, list, empty and error views. setupViews must run
 * before either listener fires, since it creates the adapter and layout manager they read.
 */
package app.order

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import orderlistdi.ShopInfoUseCaseProvider
import orderlistdi.OrderListPresenterProvider
import orderlistdi.OrderListUseCaseProvider
import app.ui.common.BasePresenterFragment
import datacomponent.CoreComponentProvider
import datacomponent.HttpApiProvider
import datacomponent.StorageProvider
import app.di.CoreComponentLocator
import datacomponent.DanaFoodComponents as FoodComponents
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderModelType
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.order.model.QueryOrderModel
import id.dana.food.danafooddata.managemenu.datasource.network.model.PagingInfoResult
import id.dana.kasir.R
import kotlinx.android.synthetic.main.fragment_order.*
import order.view.OrderListAdapter
import app.order.ui.OrderDetailFragment
import app.order.ui.OrderStatusListener
import app.presenter.PresenterFactory
import presenter.presenters
import util.common.DateUtils
import presentation.OrderViewModel
import presentation.ViewState as OrderViewState

abstract class OrderListFragment(val shopId: String) : BasePresenterFragment() {

    companion object {
        const val START_POSITION = 0
    }

    val viewModel by presenters<OrderViewModel>()

    lateinit var orderAdapter: OrderListAdapter

    /**
     * Every page received so far; cleared in setupViews and when a first page arrives, then passed
     * whole to the adapter.
     */
    var orders = arrayListOf<OrderModel>()

    lateinit var orderLayoutManager: LinearLayoutManager

    /**
     * True once any load ends, in success or error.
     */
    var hasLoaded = false

    /**
     * Set by orderStatusListener from the latest status an order detail reports.
     */
    var isFinished = false

    /**
     * If set when views are built, its detail dialog opens right after setup, with -1 as its
     * position since no row was tapped.
     */
    var pendingOrder: OrderModel? = null

    /**
     * Cursor from the last success; null makes the next query start without one.
     */
    var pagingInfo: PagingInfoResult? = null

    abstract val statusFilters: List<String>

    abstract fun initViews()

    abstract fun initPresenterDependencies()

    abstract fun reloadOrders()

    override fun setupViews() {
        pagingInfo = null
        orders.clear()
        orderAdapter = OrderListAdapter().apply {
            // The observer shows the empty view and reloads when, say, a removal drops the item
            // count to 0.
            registerAdapterDataObserver(EmptyStateObserver(this, this@OrderListFragment))
            callback = { position, order ->
                val orderDetail = OrderDetailFragment(position, orderAdapter, order, orderStatusListener)
                activity?.supportFragmentManager?.let { fragmentManager -> orderDetail.show(fragmentManager, "") }
            }
        }
        orderLayoutManager = LinearLayoutManager(context)

        rvOrder.apply {
            adapter = orderAdapter
            layoutManager = orderLayoutManager
            addOnScrollListener(OrderScrollListener(this@OrderListFragment))
        }
        context?.let { context ->
            presenterFactory = PresenterFactory(mapOf(
                    OrderViewModel::class.java to
                            attachModule(context)
            ))
        }

        initPresenterDependencies()

        srlOrder?.setOnRefreshListener {
            reloadOrders()
        }

        initViews()

        pendingOrder?.let {
            val orderDetail = OrderDetailFragment(-1, orderAdapter, it, orderStatusListener)
            activity?.supportFragmentManager?.let { fragmentManager -> orderDetail.show(fragmentManager, "") }
        }
    }

    /**
     * Gives the shop-info use case an HTTP provider and the order-list use case a storage
     * provider, both built on the food component.
     */
    private fun attachModule(context: Context): OrderListPresenterProvider {
        val coreComponent = CoreComponentLocator.getCoreComponent(context)
        val foodComponent = FoodComponents.getFoodComponent(context)
        return OrderListPresenterProvider(ShopInfoUseCaseProvider(HttpApiProvider(foodComponent)), OrderListUseCaseProvider(StorageProvider(foodComponent)), CoreComponentProvider(coreComponent))
    }

    /**
     * After a reset pagingInfo is null, so this asks for the first page; after a success it
     * carries that page's cursor onward.
     */
    fun createQueryModel(): QueryOrderModel {
        return QueryOrderModel(statusFilters, shopId = shopId, pagingInfoResult = pagingInfo)
    }

    /**
     * Returns an empty string when detached, since getString needs a context.
     */
    fun getStringOrEmpty(@StringRes stringSrc: Int): String {
        return context?.let { getString(stringSrc) } ?: ""
    }

    fun renderState(viewState: OrderViewState) {
        when (viewState) {
            is OrderViewState.LoadingState -> {
                pbOrder?.visibility = View.VISIBLE
                rvOrder?.visibility = View.GONE
                loadingMore?.visibility = View.GONE
                evOrder.hide()
            }
            is OrderViewState.LoadingMore -> {
                // With no rows yet the footer spinner stays hidden.
                if (!orders.isEmpty()) {
                    loadingMore?.visibility = View.VISIBLE
                    evOrder?.hide()
                }
            }
            is OrderViewState.SuccessState -> {
                // Stored so the next createQueryModel asks for the following page.
                pagingInfo = viewState.pagingInfo
                // A first page's answer replaces the list, so two reloads at once do not list it twice.
                if (viewState.pagingInfo?.pageNum == 1) orders.clear()
                val newOrders = viewState.orders
                // Skip the repeated section header when the new page continues the same day
                if (!orders.isEmpty() && (newOrders.isNotEmpty() && newOrders[0].type == OrderModelType.SECTION)) {
                    // Example: last listed order and the new first entry on the same day give 0
                    // days, so that leading header is dropped.
                    val oldLastDate = DateUtils.parseDate(orders.last().modifiedTime ?: "")
                    val newFirstDate = DateUtils.parseDate(newOrders.first().modifiedTime ?: "")
                    val daysBetween = DateUtils.daysBetween(oldLastDate, newFirstDate)
                    if (daysBetween == 0L) {
                        orders.addAll(newOrders.drop(1))
                    } else {
                        orders.addAll(newOrders)
                    }
                } else {
                    orders.addAll(newOrders)
                }
                hasLoaded = true
                // An empty result skips setOrders, so the adapter keeps its earlier rows while the
                // list is hidden.
                if (orders.isEmpty()) {
                    pbOrder?.visibility = View.GONE
                    loadingMore?.visibility = View.GONE
                    showEmptyState()
                } else {
                    // The whole accumulated list goes to the adapter each time, with this
                    // response's server time.
                    orderAdapter.setOrders(orders, viewState.serverTime)
                    pbOrder?.visibility = View.GONE
                    rvOrder?.visibility = View.VISIBLE
                    loadingMore?.visibility = View.GONE
                    evOrder?.hide()
                }
            }
            is OrderViewState.ErrorState -> {
                hasLoaded = true
                pbOrder?.visibility = View.GONE
                loadingMore?.visibility = View.GONE
                evOrder?.apply {
                    setErrorImage(R.drawable.ic_system_busy)
                    setErrorTitle(getStringOrEmpty(R.string.error_order_title))
                    setErrorDescription(getStringOrEmpty(R.string.error_order_description))
                }
                showErrorState()
            }
        }
    }

    /**
     * Reuses the error view with the no-order image and texts; EmptyStateObserver calls this too.
     */
    fun showEmptyState() {
        evOrder?.apply {
            setErrorImage(R.drawable.ic_no_order)
            setErrorTitle(getStringOrEmpty(R.string.empty_order_title))
            setErrorDescription(getStringOrEmpty(R.string.empty_order_description))
        }
        showErrorState()
    }

    fun showErrorState() {
        // Spinners are left as the caller set them.
        rvOrder?.visibility = View.GONE
        evOrder?.findViewById<ConstraintLayout>(R.id.clErrorView)?.visibility = View.VISIBLE
    }

    val orderStatusListener = object : OrderStatusListener {
        override fun onOrderStatusChanged(orderStatus: String) {
            // Any other status resets it to false.
            isFinished = orderStatus == OrderStatusEnum.COMPLETED.status || orderStatus == OrderStatusEnum.CLOSED.status
        }
    }

    override fun getLayout() = R.layout.fragment_order
}
