/*
 * Presents a bottom sheet for choosing why an order is rejected. setDialogListeners builds the
 * presenter, routes its single state stream to the confirm button and the reason list, loads the
 * reasons and starts a countdown. The confirm button and the countdown's end both call
 * confirmRejection, which acts only once a reason is selected.
 */
package order.rejection

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.CoreComponentLocator
import app.food.holder.ShopInfoHolder
import app.order.ui.OrderDetailFragment
import app.ui.common.BaseBottomSheetDialogFragment
import app.ui.listeners.StateObserver
import config2.ConfigHolder
import datacomponent.DanaFoodComponents
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.danafoodapp.constant.OrderActionType
import id.dana.food.danafoodapp.order.model.OrderModel
import id.dana.food.danafoodapp.order.model.OrderUpdateTrackerModel
import id.dana.food.danafoodapp.order.model.RejectionItem
import id.dana.kasir.R
import org.threeten.bp.ZonedDateTime
import order.cancel.CancelOrderUseCase
import order.view.OrderListAdapter
import order.view.RejectionAdapter
import orderupdate.OrderUpdateViewModel
import org.threeten.bp.format.DateTimeFormatter
import util.common.OrderCountdown

class OrderRejectionFragment(
    val orderAdapter: OrderListAdapter,
    val position: Int,
    private val completedTime: String,
    private val orderModel: OrderModel,
    val orderBottomSheetDialog: OrderDetailFragment
) : BaseBottomSheetDialogFragment() {
    /**
     * Assigned in setDialogListeners; any use before that throws because it is lateinit.
     */
    lateinit var presenter: OrderUpdateViewModel
    lateinit var rejectionAdapter: RejectionAdapter
    /**
     * Null until the adapter reports a choice; while null, confirmRejection does nothing and the
     * countdown's finish only hides the label.
     */
    var selectedReason: String? = null
    /**
     * Stays -1 when no item name matches the chosen reason or the adapter has no items.
     */
    var selectedIndex = -1
    var orderUpdateTracker = OrderUpdateTrackerModel()
    var countdown: OrderCountdown? = null

    override fun getDimAmount(): Float = 0F
    override fun getPeekHeight(): Int = 0
    override fun getSheetContainer(): FrameLayout? =
        view?.findViewById(R.id.flRejectionReason)

    override fun getLayoutResId(): Int =
        R.layout.view_rejection_reason

    override fun setDialogListeners() {
    super.setDialogListeners()
    val coreComponent = CoreComponentLocator.getCoreComponent(context)
    val danaFoodComponent = DanaFoodComponents.getDanaFoodComponent(context)
    presenter = OrderRejectionPresenter(
        CancelOrderUseCase(
            danaFoodComponent.getCancelOrderRepository(),
            coreComponent.getStorage()
        ),
        ConfigHolder(
            danaFoodComponent.getDataSourceProvider()
        ),
        ShopInfoHolder(
            coreComponent.getCrypto()
        ),
        coreComponent.getDeviceInfo()
    )
    // One observer serves both presenter flows because they share one LiveData: Loading puts the
    // button in its loading state, Success fills the list, Idle after a cancellation re-enables
    // the button, and any Failure dismisses the sheet.
    presenter.getCancelReasons().observe(this, StateObserver(
        onLoading = { view?.findViewById<ButtonProgressView>(R.id.btnConfirm)?.setLoading(true) },
        onSuccess = { items ->
            resetConfirmButton()
            rejectionAdapter.setItems((items as List<String>).map(::RejectionItem).toMutableList())
        },
        onFailed = {
            dismiss()
        },
        onIdle = { resetConfirmButton() }
    ))

    view?.findViewById<TextView>(R.id.tvTitle)?.setOnClickListener {
        dismiss()
    }

    // Created after the observer is registered but before loadCancelReasons, so the Success
    // handler finds it initialised.
    rejectionAdapter = RejectionAdapter().apply {
        callback = object : RejectionAdapter.Callback {

            override fun onReasonSelected(selectedReason: String, position: Int) {
                this@OrderRejectionFragment.selectedReason = selectedReason
                selectedIndex = items?.indexOfFirst { it.name == selectedReason } ?: -1
            }
        }
    }
    view?.findViewById<RecyclerView>(R.id.rvRejection)?.apply {
        adapter = rejectionAdapter
        layoutManager = LinearLayoutManager(this@OrderRejectionFragment.context)
    }
    view?.findViewById<ButtonProgressView>(R.id.btnConfirm)?.setOnClickListener {
        confirmRejection()
    }
    presenter.loadCancelReasons()
    // as? yields null when the key is missing or not a String, which the listener treats as
    // auto-cancel.
    val autoAcceptConfig = orderModel.extendInfo?.get("autoAcceptConfiguration") as? String
    // Formatted with a colon-separated offset, such as +07:00, and passed to OrderCountdown
    // alongside completedTime.
    val currentTime = ZonedDateTime.now()
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
    countdown = OrderCountdown(completedTime, 0, currentTime, AutoCancelTimerListener(autoAcceptConfig, this))
}

    override fun onDestroyView() {
        // Cancelled first so the finish callback can no longer submit a rejection once the view is
        // gone.
        countdown?.timer?.cancel()
        presenter.onCleared()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        applyDialogHeight(bottomSheetDialog)
    }

    fun resetConfirmButton() {
        view?.findViewById<ButtonProgressView>(R.id.btnConfirm)?.setLoading(false)
        view?.findViewById<ButtonProgressView>(R.id.btnConfirm)?.isClickable = true
    }

    fun confirmRejection() {
    // Without a selected reason nothing happens; otherwise the tracker records the reject action
    // and order type, then the presenter is asked to cancel.
    selectedReason?.let { reason ->
        orderUpdateTracker.apply {
            orderAction = OrderActionType.REJECT.value
            // Falls back from subtype to type to an empty string, so the tracker never gets null.
            orderType = orderModel.orderSubType ?: orderModel.orderType ?: ""
        }
        presenter.requestCancellation(orderModel, reason)
    }
}

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
