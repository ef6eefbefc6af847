package id.dana.food.danafoodapp.richview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import analytics.MixpanelEvent
import app.click.ActionClickListener
import util.common.OrderCountdown
import app.di2.AppComponentImpl
import datacomponent.DanaFoodComponents
import org.threeten.bp.ZonedDateTime
import app.di.CoreComponentLocator
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.food.danafoodapp.order.model.OrderTypeEnum
import id.dana.food.danafoodapp.order.model.OrderUpdateTrackerModel
import id.dana.kasir.R
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.threeten.bp.format.DateTimeFormatter
import presentation.OrderStatusPresenter
import app.resetpassword.ViewStateObserver
import app.support.StyleableAttrs
import app.food.holder.ShopInfoHolder
import app.update.order.UpdateOrderInteractor
import app.order.viewmodel.OrderStatusViewModel
import app.widgets.OrderStatusCountdownListener
import app.ui.common.DebouncedClickListener

/**
 * This view is responsible for showing button for maintaining the status of order
 */
class ButtonOrderStatusView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null
, defStyleAttr: Int = DEFAULT_VALUE) : ButtonProgressView(context, attrs, defStyleAttr) {
    /**
     * The presenter of the class
     */
    lateinit var presenter: OrderStatusPresenter

    /**
     * The listener of class
     */
    @set:JvmName("assignOrderListener")
    var orderListener: OrderListener? = null

    /**
     * The lifecycle owner of class
     */
    var lifecycleOwner : LifecycleOwner? = null
        private set

    /**
     * The status of order
     * @See [OrderStatusEnum]
     */
    var status: String? = null

    /**
     * The order of the button
     * @See [OrderModel]
     */
    lateinit var orderModel : OrderModel

    /**
     * Hide table number
     */
    var hideTableNumber = false

    /**
     * Countdown timer of the order update interval
     */
    private var updateTimer: OrderCountdown? = null

    /**
     * The order update tracker
     * @See [OrderUpdateTrackerModel]
     */
    var orderUpdateTracker =
        OrderUpdateTrackerModel()

    /**
     * Update order status and type
     * @param status with order status
     * @param orderModel with order model
     */
    fun updateOrder(status: String?, orderModel: OrderModel,
                    type: ButtonProgressViewType = ButtonProgressViewType.PRIMARY,
                    hideTableNumber: Boolean = false, isEnabled: Boolean? = null) {
        // Any countdown from the previous order is cancelled and dropped first, so a timer armed
        // for an old pickup time cannot fire against the new order.
        updateTimer?.timer?.cancel()
        this.updateTimer = null
        // orderModel must be set before updateStatus, because the PREPARING and READY branches
        // read it.
        this.orderModel = orderModel
        this.hideTableNumber = hideTableNumber
        isEnabled?.let { this.isEnabled = it }
        updateStatus(status, type)
    }

    override fun initContent() {
        // Building the presenter from the components of the application
        val coreComponent = CoreComponentLocator.from(context)
        val dataComponent = DanaFoodComponents.from(context)
        val orderRepository = (dataComponent as AppComponentImpl).peldeTixRepository()
        StyleableAttrs.checkNotNull(orderRepository)
        val appComponent = coreComponent as AppComponentImpl
        val threadExecutor = appComponent.getStorage()
        StyleableAttrs.checkNotNull(threadExecutor)
        val updateOrderInteractor = UpdateOrderInteractor(orderRepository, threadExecutor)
        val appSchedulers = appComponent.getDeviceInfo()
        StyleableAttrs.checkNotNull(appSchedulers)
        val shopInfoHolder = ShopInfoHolder(appComponent.getCrypto())
        StyleableAttrs.checkNotNull(shopInfoHolder)
        presenter = OrderStatusViewModel(updateOrderInteractor, shopInfoHolder, appSchedulers)
        // super.updateView runs before the click listener is set and the initial status is drawn,
        // which both use getView().
        super.initContent()
        resolveLifecycleOwner()
        getView().run {
            // The click handler is set on the inner view. The override of setOnClickListener below
            // only stores a listener and never attaches it.
            setOnClickListener (ActionClickListener(this@ButtonOrderStatusView, 9))
        }
        updateStatus(OrderStatusEnum.READY.status, ButtonProgressViewType.PRIMARY)
    }

    /**
     * Showing text in button
     * @param text to be shown at button
     * @param type type of button
     */
    fun showButtonText(text: String, type: ButtonProgressViewType) {
        getView().isClickable = true
        // The title is always upper-cased using the device locale.
        title = text.toUpperCase(Locale.getDefault())
        setType(type)
    }

    /**
     * Showing the preparing state based on order type
     */
    @SuppressLint("DefaultLocale")
    private fun setPreparingButtonBasedOnType(orderType: String?) {
        if (orderType == OrderTypeEnum.PAY_AND_PICK.type) {
            // With no pickup time the plain ready text is shown, without a time suffix.
            if(orderModel.orderPickupTime.isNullOrEmpty()){
                showReadyState()
            } else {
                showButtonText(StringBuilder().append(context.getString(R.string.order_ready)
                        .toUpperCase()).append(" - ").append(orderModel.pickupTime).toString(), ButtonProgressViewType.SECONDARY)
            }
        } else {
            showReadyState()
        }
    }

    /**
     * Showing order ready text in button
     */
    @SuppressLint("DefaultLocale")
    private fun showReadyState() {
        showButtonText(context.getString(R.string.order_ready).toUpperCase(), ButtonProgressViewType.SECONDARY)
    }

    private fun resolveLifecycleOwner() {
        var context: Context? = context
        var activity: Activity? = null
        // Walks the ContextWrapper chain, because a view's context may wrap the Activity instead
        // of being it.
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }

        if (activity != null && lifecycleOwner == null) {
            // When an Activity is found and no owner was set earlier, it is used as the owner and
            // is assumed to be a LifecycleOwner; the cast throws otherwise.
            lifecycleOwner = activity as LifecycleOwner
        }

        // Observers already registered for the owner are removed first, so only one observer is
        // attached to resultLiveData.
        lifecycleOwner?.let { owner ->
            presenter.resultLiveData.removeObservers(owner)
            presenter.resultLiveData.observe(owner, ViewStateObserver(this, 1))
        }
    }

    /**
     * Send the order update tracker and reset it
     */
    fun refreshOrderTracker() {
        presenter.addTrackerProperties(MixpanelEvent.MixpanelEventBuilder(context), orderUpdateTracker)
        // A fresh tracker is created after sending, so values are not reported twice.
        orderUpdateTracker =
            OrderUpdateTrackerModel()
    }
    /**
     * Update status based on type given
     * @param status with string of status
     * @param type   with [ButtonProgressViewType] of type
     */
    fun updateStatus(status: String?, type: ButtonProgressViewType) {
        // A null status changes nothing, including the stored status.
        status?.run {
            this@ButtonOrderStatusView.status = this
            when (this) {
                OrderStatusEnum.WAITING.status -> showButtonText(context.getString(R.string.accept_order).toUpperCase(), ButtonProgressViewType.PRIMARY)
                OrderStatusEnum.PREPARING.status -> {
                    setPreparingButtonBasedOnType(orderModel.orderType)
                    // The update countdown is only armed when the order has a pickup time and
                    // extendInfo carries "intervalTimeEnableUpdate"; with either missing, no timer
                    // is created.
                    orderModel.orderPickupTime?.let { pickupTime: String ->
                        var interval: Long? = null
                         orderModel.extendInfo?.let  { extendInfo ->
                             extendInfo["intervalTimeEnableUpdate"]?.let {
                                 // The extendInfo value is taken as whole minutes, so "5" gives
                                 // 300000 ms. A value that does not parse as a Long throws here.
                                 interval = TimeUnit.MINUTES.toMillis(
                                     it.toString().toLong()
                                 )
                             }
                        }
                        interval?.let { intervalInMilis ->
                            val dateTimeNow =
                                ZonedDateTime.now()
                            val currentTime =
                                dateTimeNow.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
                            updateTimer = OrderCountdown(pickupTime, intervalInMilis, currentTime, OrderStatusCountdownListener(
                                this@ButtonOrderStatusView))
                        }
                    }
                }

                OrderStatusEnum.READY.status -> {
                    // updateView calls this with READY before any order is given, so orderModel
                    // may still be uninitialized. Reading it without this check would throw.
                    if (this@ButtonOrderStatusView::orderModel.isInitialized) {
                        orderModel.run {
                            if (orderType == OrderTypeEnum.DINEIN.type) {
                                showButtonText("${context.getString(R.string.order_picked_dine_in)}${
                                    if(!hideTableNumber) {
                                        "${context.getString(R.string.dash_meja)} $tableNumber"
                                    } else {
                                        ""
                                    }
                                }", ButtonProgressViewType.PRIMARY)

                            } else if (orderType == OrderTypeEnum.PAY_AND_PICK.type) {
                                var text = context.getString(R.string.order_picked).toUpperCase()
                                // Only scheduled pickups show the pickup time after the label;
                                // other pay-and-pick orders show the plain label.
                                if (orderSubType == OrderTypeEnum.PICKUP_SCHEDULED.type) {
                                    text += " - ${orderModel.pickupTime}"
                                }
                                showButtonText(text, ButtonProgressViewType.PRIMARY)

                            } else {
                                showButtonText(context.getString(R.string.order_picked).toUpperCase(), ButtonProgressViewType.PRIMARY)
                            }
                        }
                    } else {
                        showButtonText(context.getString(R.string.order_picked).toUpperCase(), ButtonProgressViewType.PRIMARY)
                    }
                }
                // For completed and closed orders the text and type are left as they were, but the
                // status field is still updated.
                OrderStatusEnum.COMPLETED.status,
                OrderStatusEnum.CLOSED.status->{
                    // No button text for completed or closed orders
                }
                else -> {
                    // Unknown statuses are shown as the button text itself, in upper case, with
                    // the caller's type.
                    showButtonText(this, type)
                }
            }
        }
    }

    /**
     * Set the lifecycle owner of class
     * @param lifecycleOwner with LifecycleOwner
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner?.let { presenter.resultLiveData.removeObservers(it) }
        this.lifecycleOwner = lifecycleOwner
        resolveLifecycleOwner()
    }

    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener?.let { ExternalClickListener(it) }
    }

    /**
     * Set the listener of class
     * @param orderListener with OrderListener
     */
    fun setOrderListener(orderListener: OrderListener) {
        this.orderListener = orderListener
    }

    /**
     * The Listener with override method of onStatusChanged and onOrderUpdated
     */
    interface OrderListener {
        fun onStatusChanged(message: String)
        fun onOrderUpdated(orderModel: OrderModel, message: String)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/** The presenter's published update results. */
private val OrderStatusPresenter.resultLiveData
    get() = getResultLiveData()

/**
 * Holds the listener given to setOnClickListener in the view's clickListener slot; with no guard it
 * runs on every click.
 */
private class ExternalClickListener(private val listener: View.OnClickListener) : DebouncedClickListener(null) {
    override fun onSingleClick(v: View?) {
        listener.onClick(v)
    }
}
