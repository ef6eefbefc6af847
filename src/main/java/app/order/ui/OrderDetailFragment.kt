/*
 * Shows one order's details in a bottom sheet and lets the user act on the order according to its
 * status. setDialogListeners must run first: it creates the item adapter, builds the view model
 * from the application's dependency components, subscribes to its view state, and requests the
 * order detail and help URL. bindOrder then fills the header, status, shipping, totals and item
 * list from an OrderDetailModel, and picks the action buttons by status. actionTitle and helpUrl
 * are shared between bindOrder and showPaymentButton. onDestroyView clears the view model and
 * releases the device service binding, using the same device check as the bind.
 */
package app.order.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponentImpl
import app.ui.common.BaseBottomSheetDialogFragment
import app.clicks.ActionClickListener
import app.clicks.ViewClickRouter
import common.util.CommonUtils2
import app.config2.ConfigHolder
import app.di.CoreComponentLocator
import datacomponent.DanaFoodComponents
import decoration.HorizontalDividerDecoration
import ralrerio.ViewStateObserver
import order.detail.OrderDetailModel
import device2.ConfigProvider
import app.auth2.ClickDispatcher
import util.common.AppLocale
import util.common.CurrencyFormatter
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.InfoView
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.richview.ButtonOrderStatusView
import id.dana.food.danafoodapp.richview.ErrorView
import id.dana.kasir.R
import init.Initializer
import init.DataProvider as NavigationComponentProvider
import order.OrderState
import order.view.OrderAmountAdapter
import order.view.OrderListAdapter
import orderdetail.HelpUrlLambda
import orderdetail.IsIngenicoDeviceLambda
import orderdetail.OrderDetailLambda
import orderdetail.OrderDetailViewModel
import app.order.OrderListFragment
import printer.DeviceServiceConnector
import tracker.OrderTracker
import app.orderdetail.usecase.OrderDetailUseCase
import di.component.UtilComponents
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * orderModel supplies the ids for the detail request and is handed to every status button;
 * orderListener is nullable.
 */
class OrderDetailFragment(
    val sheetMode: Int,
    val orderAdapter: OrderListAdapter,
    val orderModel: OrderModel,
    val orderListener: OrderStatusListener?
) : BaseBottomSheetDialogFragment() {

    /**
     * Assigned only in setDialogListeners; calling getPresenter earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: OrderDetailViewModel
    lateinit var navigator: Initializer
    lateinit var orderTracker: OrderTracker
    lateinit var deviceInfo: ConfigProvider

    lateinit var orderListAdapter: OrderAmountAdapter
    /**
     * Holds orderCompletedTime as text; a null time becomes the string "null".
     */
    lateinit var orderCount: String
    /**
     * Label of the current action button, set per status in bindOrder and showPaymentButton; a
     * READY order leaves it unchanged.
     */
    var actionTitle: String? = null
    /**
     * Read by showPaymentButton, which wires the help click only when this is non-null; it is not
     * assigned in this class.
     */
    var helpUrl: String? = null

    override fun getSheetContainer(): FrameLayout? {
        // Returns null before the view exists or after it is destroyed.
        return view?.findViewById(R.id.flOrderBottomSheet)
    }

    override fun getLayoutResId() = R.layout.view_order_bottom_sheet

    override fun setDialogListeners() {
        super.setDialogListeners()

        // A new adapter replaces any earlier one on each call; bindOrder writes into it, so it
        // must run after this.
        orderListAdapter = OrderAmountAdapter()

        view?.findViewById<RecyclerView>(R.id.rvOrderItems)?.apply {
            adapter = orderListAdapter
            // The divider is added only while the fragment is attached to an activity.
            activity?.let {
                addItemDecoration(HorizontalDividerDecoration(it))
            }
        }
        // requireView throws if the view is null, unlike the null-tolerant lookups around it.
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById(R.id.rvOrderItems), true)


        view?.findViewById<InfoView>(R.id.ivOrderInfo)?.apply {
            // For example, a WAITING order with outsidePrilaNor false keeps the info view hidden.
            visibility =
                if (orderModel.outsidePrilaNor && orderModel.status == OrderStatusEnum.WAITING.status) View.VISIBLE else View.GONE
        }

        // Ties both status buttons to the view's lifecycle, not the fragment's.
        view?.findViewById<ButtonOrderStatusView>(R.id.btnPrimary)
            ?.setLifecycleOwner(viewLifecycleOwner)
        view?.findViewById<ButtonOrderStatusView>(R.id.btnSecondary)
            ?.setLifecycleOwner(viewLifecycleOwner)

        val coreComponent = CoreComponentLocator.Companion.getCoreComponent(requireContext())
        val danaFoodComponent = DanaFoodComponents.getDanaFoodComponent(requireContext())
        val utilComponent = UtilComponents.getUtilComponent(requireContext())
        val requireContext = requireContext()
        // Fails before any dependency is assigned, so no field below is left half set.
        if (requireContext.applicationContext !is NavigationComponentProvider) {
            throw IllegalStateException("NavigationComponent not correctly set")
        }
        val applicationContext = requireContext.applicationContext
        val provideConfig = (applicationContext as NavigationComponentProvider).provideConfig()
        // Each component is cast to AppComponentImpl; any other implementation throws
        // ClassCastException here.
        this.presenter =
            OrderDetailViewModel(
                orderDetailUseCase = OrderDetailUseCase(orderDetailService = (danaFoodComponent as AppComponentImpl).orderDetailService()),
                getHelpUrl = ConfigHolder(configRepository = (danaFoodComponent as AppComponentImpl).configRepository()),
                deviceInfo = (utilComponent as AppComponentImpl).deviceInfo(),
                appSchedulers = (coreComponent as AppComponentImpl).configProvider()
            )
        this.orderTracker = (utilComponent as AppComponentImpl).orderTracker()
        this.navigator =
            provideConfig.navigator()
        this.deviceInfo =
            (utilComponent as AppComponentImpl).deviceInfo()

        // observeForever delivers regardless of lifecycle state, unlike a lifecycle-bound observe.
        getPresenter().viewState.observeForever(ViewStateObserver(this, 2))

        // The detail request is made only when shopId, orderId and acquirementId are all non-null;
        // if any is missing, no request is sent.
        orderModel.shopId?.let { shopId ->
            orderModel.orderId?.let { orderId ->
                orderModel.acquirementId?.let { acquirementId ->
                    getPresenter().execute(
                        OrderDetailLambda(
                            getPresenter(),
                            shopId,
                            orderId,
                            acquirementId
                        )
                    )
                }
            }
        }
        // The help URL request runs whether or not the detail request was made.
        getPresenter().execute(HelpUrlLambda(getPresenter()))

        // blockingGet waits on the calling thread until the device check emits.
        if (deviceInfo.isIngenicoDevice().blockingGet()) {
            CommonUtils2()?.run {
                getContext()?.let {
                    // The same constant serves as both intent action and target package;
                    // BIND_AUTO_CREATE starts the service if it is not running.
                    val intent = Intent(DEVICE_CONNECTOR_SERVER).apply {
                        `package` = DEVICE_CONNECTOR_SERVER
                    }
                    // Skipped when the fragment has no context, so the bind depends on attachment.
                    it.bindService(intent, DeviceServiceConnector.connection, Context.BIND_AUTO_CREATE)
                }
            }
        }

        view?.findViewById<ImageButton>(R.id.btnReprint)?.setOnClickListener(
            ClickDispatcher(this, 5)
        )
    }

    override fun onDestroyView() {
        // The view model is cleared before the base class tears the view down.
        getPresenter().onCleared()
        super.onDestroyView()

        // Repeats the bind condition so unbindService pairs with the earlier bindService;
        // unbinding a connection that is not bound throws IllegalArgumentException.
        if (deviceInfo.isIngenicoDevice().blockingGet()) {
            CommonUtils2()?.run {
                getContext()?.let {
                    it.unbindService(DeviceServiceConnector.connection)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog exists, so its height can be applied.
        applyDialogHeight(dialog)
    }

    override fun getDimAmount(): Float {
        // Zero leaves the content behind the sheet undimmed.
        return 0f
    }

    override fun getPeekHeight(): Int {
        // DEFAULT_INT is 0, so the sheet has no partial peek height.
        return DEFAULT_INT
    }

    fun getPresenter() = presenter

    /** Reloads the order lists of the activity this sheet is shown over. */
    fun refreshOrder() {
        // Only fragments added directly to the activity's fragment manager are searched; nested
        // child fragments are not reloaded.
        activity?.supportFragmentManager?.fragments
            ?.filterIsInstance<OrderListFragment>()
            ?.forEach { it.reloadOrders() }
    }

    /**
     * Called with the loaded detail; it writes into orderListAdapter, so setDialogListeners must
     * have run first.
     */
    fun bindOrder(orderDetail: OrderDetailModel) {

        view?.findViewById<ContentLoadingProgressBar>(R.id.progressBarBottomSheet)
            ?.setVisibility(View.GONE)
        view?.findViewById<ImageView>(R.id.ivDivider)
            ?.setVisibility(View.VISIBLE)

        // The !! throws NullPointerException if the view is gone or has no error view.
        view?.findViewById<ErrorView>(R.id.evOrderDetail)!!.hide()

        val orderStatus = orderDetail.status

        // A null status skips the whole button block, so the buttons keep their previous
        // visibility.
        orderStatus?.let { status ->
            view?.findViewById<ButtonOrderStatusView>(R.id.btnPrimary)
                ?.setVisibility(View.GONE)
            view?.findViewById<ButtonOrderStatusView>(R.id.btnSecondary)
                ?.setVisibility(View.GONE)
            view?.findViewById<DanaButtonSecondaryView>(R.id.btnSecondaryTop)
                ?.setVisibility(View.GONE)
            view?.findViewById<ConstraintLayout>(R.id.clButtonBottomSheet)
                ?.setVisibility(View.VISIBLE)

            // WAITING shows two buttons: the primary status button with a change listener, and the
            // alert button labelled with the reject title.
            if (status == OrderStatusEnum.WAITING.status) {
                getString(R.string.accept_order_title)
                actionTitle = getString(R.string.reject_title)
                view?.findViewById<ButtonOrderStatusView>(R.id.btnPrimary)
                    ?.apply {
                        setVisibility(View.VISIBLE)
                        updateOrder(status, this@OrderDetailFragment.orderModel)
                        setOrderListener(
                            OrderStatusChangeListener(this@OrderDetailFragment)
                        )
                    }
                view?.findViewById<ButtonOrderStatusView>(R.id.btnAlert)
                    ?.apply {
                        setVisibility(View.VISIBLE)
                        updateOrder(
                            actionTitle.toString(),
                            this@OrderDetailFragment.orderModel,
                            ButtonProgressView.ButtonProgressViewType.ALERT
                        )
                        setOnClickListener(ActionClickListener(this@OrderDetailFragment, 8))
                    }
            } else if (status == OrderStatusEnum.PREPARING.status) {
                actionTitle = getString(R.string.order_ready_title)
                view?.findViewById<ButtonOrderStatusView>(R.id.btnSecondary)
                    ?.apply {
                        setVisibility(
                            View.VISIBLE
                        )
                        updateOrder(status, this@OrderDetailFragment.orderModel)
                        setOrderListener(
                            OrderStatusChangeListener(this@OrderDetailFragment)
                        )
                    }
            } else if (status == OrderStatusEnum.READY.status) {
                getString(R.string.order_picked_title)
                view?.findViewById<ButtonOrderStatusView>(R.id.btnPrimary)
                    ?.apply {
                        setVisibility(
                            View.VISIBLE
                        )
                        updateOrder(
                            status,
                            this@OrderDetailFragment.orderModel,
                            isEnabled = true
                        )
                        setOrderListener(
                            OrderStatusChangeListener(this@OrderDetailFragment)
                        )
                    }
            } else if (status == OrderStatusEnum.COMPLETED.status) {
                showPaymentButton()
            } else if (status == OrderStatusEnum.CLOSED.status) {
                showPaymentButton()
            }
            // Reprint access is offered only on the checked device and for PREPARING or READY; a
            // COMPLETED order gives show = false. setValue must run on the main thread.
            getPresenter().viewState.setValue(
                OrderState.ShowReprintAccess(
                    show = getPresenter().deviceInfo.isIngenicoDevice().blockingGet() &&
                            (status == OrderStatusEnum.PREPARING.status || status == OrderStatusEnum.READY.status)
                )
            )
        }

        view?.findViewById<ConstraintLayout>(R.id.clOrderHeader)
            ?.setVisibility(
            View.VISIBLE
        )
        view?.findViewById<NestedScrollView>(R.id.clOrderBody)
            ?.setVisibility(
            View.VISIBLE
        )

        val tvOrderNumber = view?.findViewById<TextView>(R.id.tvOrderNumber)

        tvOrderNumber?.run {
            // The order number is inserted into the orderId_message resource pattern.
            val string = String.format(getString(R.string.orderId_message), orderDetail.orderNumber)
            setText(string)
        }

        orderDetail.createdTime?.let {
            // ZZZZZ reads an offset written with a colon; parse throws ParseException for text not
            // in this pattern, and a null createdTime leaves the time view untouched.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH).parse(it)
        }?.let { date ->
            val simpleDateFormat = SimpleDateFormat("dd MMMM yyyy',' HH:mm", Locale.ENGLISH)
            view?.findViewById<TextView>(R.id.tvOrderTime)?.run {
                setText(simpleDateFormat.format(date))
            }
        }

        view?.findViewById<TextView>(R.id.tvStatus)?.apply {
            setVisibility(View.VISIBLE)

            // CLOSED shows "canceled" in red; COMPLETED shows the unpicked text in yellow when
            // statusInfo is UNPICKED, else "success" in the current color; every other status
            // shows an empty string.
            text = if (orderStatus == OrderStatusEnum.CLOSED.status) {
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red_50
                    )
                )
                context.getString(R.string.canceled)
            } else if (orderStatus == OrderStatusEnum.COMPLETED.status) {
                if (orderDetail.statusInfo == OrderStatusEnum.UNPICKED.status) {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.yellow_50
                        )
                    )
                    context.getString(R.string.order_unpicked_status)
                } else {
                    context.getString(R.string.success)
                }
            } else {
                ""
            }
        }

        // The shipping fields are filled only when shippingInfo is present; that case also sends
        // the device-check request.
        orderDetail.shippingInfo?.let { shipping ->
            getPresenter().execute(IsIngenicoDeviceLambda(getPresenter()))
            view?.findViewById<TextView>(R.id.tvShippingAddress)
                ?.setText(shipping.shippingAddress)

            view?.findViewById<TextView>(R.id.tvShippingNote)
                ?.setText(shipping.shippingNote)

            view?.findViewById<TextView>(R.id.tvShippingCall)?.apply {
                // For example, contact "123" and name "A" give "123 (A)".
                text = shipping.recipientContact + " (" + shipping.recipientName + ")"
            }

            // The !! throws NullPointerException if the share button is absent; the listener gets
            // both the detail and its shipping info.
            view?.findViewById<DanaButtonSecondaryView>(R.id.btnShareShippingDetails)!!
                .setOnClickListener(
                    ShareShippingClickListener(
                        this@OrderDetailFragment,
                        orderDetail,
                        shipping
                    )
                )
        }

        // The amount is formatted once with its own currency and shown in both the total price and
        // the total order views.
        orderDetail.orderAmount.let {
            val currencyAmountFormatter2 = it.currency
            CurrencyFormatter.formatCurrency(
                it.amount,
                currencyAmountFormatter2
            )
        }.let {
            view?.findViewById<TextView>(R.id.tvTotalPrice)?.apply {
                visibility = View.VISIBLE
                text = it
            }

            view?.findViewById<TextView>(R.id.tvTotalOrder)?.setText(it)
        }

        // Shows a zero shipping cost formatted for AppLocale after the "Rp" prefix; if formatting
        // throws, the plain "0" is used.
        view?.findViewById<TextView>(R.id.tvTotalShippingCost)?.run {
            var amount = "0"
            try {
                amount = NumberFormat.getNumberInstance(AppLocale.locale)
                    .format(0.0)
            } catch (e: Exception) {
                // keeps the unformatted amount
            }
            setText("Rp".plus(amount))
        }

        view?.findViewById<TextView>(R.id.tvTotalItem)?.run {
            // A null item list passes null as the count to the format.
            setText(getString(R.string.total_item).format(orderDetail.orderItem?.size))
        }

        orderCount = orderDetail.orderCompletedTime.toString()

        orderListAdapter.setItems(
            orderDetail.orderItem
        )
        // The adapter gets both the items and the status, so rows can depend on the order's state.
        orderListAdapter.orderStatus = orderDetail.status
    }

    /**
     * Completed and closed orders share this payment-details button; the help button is always
     * shown, its click wired here when the help URL is already loaded, else when it arrives.
     */
    fun showPaymentButton() {
        actionTitle = getString(R.string.payment_details_title)
        val btnPayment =
            view?.findViewById<ButtonOrderStatusView>(R.id.btnSecondary)
        btnPayment?.apply {
            setVisibility(
                View.VISIBLE
            )
            updateOrder(
                actionTitle.toString(),
                this@OrderDetailFragment.orderModel,
                ButtonProgressView.ButtonProgressViewType.SECONDARY
            )
            // The click handler receives the fragment and this button.
            setOnClickListener(
                OrderDetailClickListener(
                    this@OrderDetailFragment,
                    this
                )
            )
        }
        view?.findViewById<ImageButton>(R.id.ibHelp)?.run {
            visibility = View.VISIBLE
            // If helpUrl is still null here, this method sets no click on the help button.
            helpUrl?.let {
                this.setOnClickListener(ViewClickRouter(this@OrderDetailFragment, 11))
            }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
        /**
         * Used as both the action and the package of the binding intent.
         */
        private const val DEVICE_CONNECTOR_SERVER = "com.usdk.apiservice"
    }
}
