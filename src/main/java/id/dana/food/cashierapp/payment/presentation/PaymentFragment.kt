/*
 * Runs the cashier payment tab. It switches between a static QRIS code and a form for a typed
 * amount, and from that form it opens a dynamic QR sheet, a payment-link sheet or a camera scan.
 * setupViews builds the presenter graph by hand, wires the click, switch and keyboard listeners,
 * and only then starts the view model's first loads. The visibility helpers share several flags
 * (error, locked selection, multiple shops, scan availability) and rebuild their views from those
 * flags plus the switch state, so a flag must be set before its helper runs. The link and QR
 * sheets report their close through paymentListener, and onDestroyView resets the view model's
 * shop state.
 */
package id.dana.food.cashierapp.payment.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.account.ProviderFactory
import paymentdi.DefaultAmountGatewayProvider
import paymentdi.SwitchHolderProvider
import paymentdi.StoredShopProvider
import app.di2.AppComponentImpl
import paymentdi.StaticQrisProvider
import paymentdi.HolderModule
import app.ui.common.BasePresenterFragment
import paymentdi.ShopListProvider
import app.clicks.ActionClickListener
import app.clicks.ViewClickHandler as DeleteLinkClickListener
import app.clicks.NavigationClickListener
import app.clicks.ViewClickRouter as NavigationLinkListener
import app.payment.config.PaymentButtonState
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.auth2.ClickDispatcher
import app.auth2.StateObserver
import androidx.core.content.ContextCompat
import app.support.StyleableAttrs as ComponentChecks
import help.HelpProvider
import id.dana.food.baseui.richview.currencyfield.CurrencyFieldView
import id.dana.kasir.R
import util.common.ShareIntentFactory
import kotlinx.android.synthetic.main.fragment_payment.*
import listeners.PaymentTimestampListener
import app.zenbevex.NoPermissionFragment
import paymentdi.PaymentCoreModule
import paymentdi.PaymentDataSourceModule
import paymentdi.PaymentLocalModule
import paymentdi.PaymentRepositoryModule
import paymentdi.PaymentSessionModule
import paymentdi.PaymentUtilModule
import app.paymentlink.PaymentLinkFragment
import permission.PermissionManager
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import payment.qrdialog.QrCountdown
import payment.qrdialog.QrShareFragment
import app.payment.qris.PaymentCheckedListener
import app.payment.qris.ZenbeVexListener
import app.payment.qris.PaymentLoadingListener
import paymentdi.PaymentPresenterModule
import app.payment.qris.PaymentShopListFragment
import app.payment.model.QrisInfo
import core.resource.ResourceReleaser
import rpc.RpcClientFactory
import app.click.ActionClickListener as ShopSelectionClickListener
import shop.model.ShopDetailModel
import app.shop.state.ShopActions
import app.shop.state.ShopState
import com.ethanhua.skeleton.ViewSkeletonScreen
import sharing.KeyboardUtil
import sharing.KeyboardVisibilityObserver
import sharing.ShareQrRenderer
import di.component.UtilComponents
import util.hide
import util.show

@Suppress("NAME_SHADOWING", "NAME_SHADOWING", "NAME_SHADOWING", "NAME_SHADOWING", "NAME_SHADOWING")
class PaymentFragment : BasePresenterFragment() {

    /**
     * Shows the dynamic-QR switch row only while isSelectionLocked is false.
     * PaymentMethodState.isDynamicQrEnabled reads and writes this same flag.
     */
    var isDynamicQrAllowed = true

    /**
     * When true, refreshDynamicQrVisibility hides the dynamic-QR switch row and
     * updateSelectionShopVisibility hides the shop selector.
     */
    var isSelectionLocked = false

    /**
     * The shop selector appears only when this is true, whatever the other conditions are.
     */
    var hasMultipleShops = false

    /**
     * Decides in requestScanPermission whether to ask for the camera permission or to show the
     * NoPermissionFragment dialog.
     */
    var isCameraRequired = false

    /**
     * Used once by applyPendingAmount, which clears it before opening the amount entry.
     */
    var hasPendingAmount = false

    /**
     * Set when another screen opens the payment tab to take a payment: the amount form then opens
     * as soon as the shops are loaded (the pending amount).
     */
    var isOpenIntentFromOtherScreen: Boolean
        get() = hasPendingAmount
        set(value) {
            hasPendingAmount = value
        }

    /** Told when a payment sheet (QR or link) closes, so the home screen can refresh its payments. */
    var paymentListener: Listener? = null

    /**
     * Written only by setErrorState. While true, the generate and scan buttons stay hidden.
     */
    var isErrorVisible = false

    /**
     * Set through setCpmKeypad. The scan button needs it to be true.
     */
    var isScanAvailable = false

    /**
     * Every reader checks isInitialized first. Before the shops load, selectDefaultShop passes
     * null, showShopList does nothing and applyPendingAmount keeps waiting.
     */
    lateinit var shopDetailList: List<ShopDetailModel>

    lateinit var shopIdList: List<String>

    /**
     * This class reads only generateLinkEnabled, and PaymentMethodState replaces the whole value
     * with a copy instead of changing it in place.
     */
    var uiState: PaymentButtonState = PaymentButtonState(false, false, false, false)

    /** The default amounts the payment form offers (loaded by the view model). */
    var recommendationAmounts: List<String>? = null

    /**
     * shareQrImage returns without doing anything while this is null.
     */
    var qrBitmap: Bitmap? = null

    var orderSummarySheet: QrShareFragment? = null

    /**
     * shareQrImage reads shopId, shopName and nmid from this once qrBitmap is non-null, so it must
     * be assigned by then or the lateinit access throws.
     */
    lateinit var qrisInfo: QrisInfo

    var qrisShimmer: ViewSkeletonScreen? = null

    /**
     * If a listener is set before setupViews, it is invoked once there.
     */
    var clearListener: ActionListener? = null

    var paymentShimmer: ViewSkeletonScreen? = null

    lateinit var selectedShop: ShopDetailModel

    lateinit var shareQrPermission: PermissionManager

    lateinit var cameraPermission: PermissionManager

    /**
     * Stored before a share permission request. requestShareQr sets STATIC and the QR sheet's
     * refresh sets DYNAMIC.
     */
    enum class ShareQrType { STATIC, DYNAMIC }

    var shareQrType: ShareQrType? = null

    /**
     * The lambdas read viewModelStore and presenterFactory only on first access, so the view model
     * can be created only after setupViews has assigned presenterFactory.
     */
    val viewModelDelegate: Lazy<ShopActions> = PresenterLazy(
        ShopActions::class,
        { viewModelStore },
        { presenterFactory }
    )

    val viewModel: ShopActions
        get() = viewModelDelegate.value

    /**
     * Filled in setupViews from the analytics object of AppComponentImpl. The cast there throws
     * ClassCastException if the core component has another type.
     */
    lateinit var appComponent: ResourceReleaser

    override fun getLayout(): Int = R.layout.fragment_payment

    override fun setupViews() {
        // Using activity as Context throws if the fragment is not attached.
        val coreComponent0 = CoreComponentLocator.getCoreComponent(activity as Context)
        val utilComponent0 =
            UtilComponents.getUtilComponent(context)
        val dataComponent0 = CashierDataComponentAccessor.get(activity as Context)

        val coreModule0 = PaymentCoreModule(coreComponent0)
        val dataSourceModule0 = PaymentDataSourceModule(dataComponent0)
        val dataFactory0 = StaticQrisProvider(dataSourceModule0, 5)
        val shopUseCaseModule0 = PaymentUtilModule(utilComponent0)
        val shopUseCaseFactory0 = HelpProvider(shopUseCaseModule0, 2)
        val rpcClientFactory0 = RpcClientFactory(shopUseCaseModule0, 1)
        val repositoryModule0 = PaymentRepositoryModule(dataComponent0)
        val sessionProvider0 = HelpProvider(repositoryModule0, 1)
        val passwordValidator0 = ShopListProvider.create(repositoryModule0)
        val paymentFlowViewModel0 = StoredShopProvider(repositoryModule0, 7)
        val dynamicQrGenerator0 = HolderModule.create(repositoryModule0)
        val paymentPresenterModule0 = PaymentSessionModule(dataComponent0)
        val card0 = SwitchHolderProvider.create(paymentPresenterModule0)
        val linkPickerFragment0 = PaymentLocalModule(dataComponent0)
        val paymentLabelBottomSheet0 = DefaultAmountGatewayProvider.create(linkPickerFragment0)
        val localHistoryFragment0 = ProviderFactory.of(paymentPresenterModule0)
        val newHistoryGenerator0 = HolderModule.of(linkPickerFragment0)
        // The twelve providers are passed by position, so their order has to match the module's
        // constructor.
        val presenterModule0 = PaymentPresenterModule(
            coreModule0,
            dataFactory0,
            shopUseCaseFactory0,
            rpcClientFactory0,
            sessionProvider0,
            passwordValidator0,
            paymentFlowViewModel0,
            dynamicQrGenerator0,
            card0,
            paymentLabelBottomSheet0,
            localHistoryFragment0,
            newHistoryGenerator0
        )
        // This must come before the first use of viewModel below, because the lazy delegate reads
        // presenterFactory when it is first accessed.
        presenterFactory = PresenterFactory(mapOf(ShopActions::class.java to presenterModule0))
        val resourceReleaser0 = (coreComponent0 as AppComponentImpl).getAnalytics()
        ComponentChecks.checkNotNull(resourceReleaser0)
        appComponent = resourceReleaser0
        // Observing with the fragment as lifecycle owner stops updates once the fragment's
        // lifecycle ends.
        viewModel.liveData.observe(this, StateObserver(this, 2))
        // requestShareQr asks for the storage permission only below API 33. On API 33 and above it
        // shares directly.
        shareQrPermission = PermissionManager.PermissionManagerBuilder(this).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(PaymentShareQrListener(this)).build()
        cameraPermission = PermissionManager.PermissionManagerBuilder(this).addPermission(Manifest.permission.CAMERA).callback(ZenbeVexListener(this)).build()
        // The switch's current state is applied before its listener is attached further down, so
        // this first layout does not trigger PaymentCheckedListener.
        switchDynamicQr?.let { switch ->
            setDynamicQrEnabled(switch.isChecked)
        }
        btnShareQr?.setOnClickListener(ActionClickListener(this, 4))
        btnScanQr?.showRightIconActive(
            getString(R.string.scan_qr),
            ContextCompat.getDrawable(
                activity as Context,
                R.drawable.ic_scan
            )
        )
        btnScanQr?.setOnClickListener(NavigationClickListener(this, 5))
        btnGenerateQr?.setOnClickListener(NavigationLinkListener(this, 5))
        btnGenerateLink?.setOnClickListener(DeleteLinkClickListener(this, 4))
        svPayment?.let { scrollView ->
            paymentShimmer = ViewSkeletonScreen.Builder(scrollView)
                .load(R.layout.view_full_dynamic_qr_skeleton)
                .setDuration(1500)
                .shimmer(true)
                .color(R.color.shimmeringWhite)
                .angle(20)
                .build()
        }
        qvStatic?.setQrisListener(PaymentTimestampListener(this, 6))
        switchDynamicQr?.setOnCheckedChangeListener(PaymentCheckedListener(this))

        clSelectionShop?.setOnClickListener(ShopSelectionClickListener(this, 3))
        // The amount field takes no focus, so a tap goes to ClickDispatcher instead of opening the
        // keyboard on the field. applyPendingAmount relies on this click.
        dynamicQrForm?.getEditText()?.let {
            it.isClickable = true
            it.isFocusable = false
            it.isFocusableInTouchMode = false
            it.setOnClickListener(ClickDispatcher(this, 2))
        }
        clearListener?.onAction()
        val listener = PaymentLoadingListener(this)
        dynamicQrForm?.let { formView ->
            // Holds the last reported keyboard state for the layout observer
            val wasOpened = booleanArrayOf(false)
            formView.viewTreeObserver.addOnGlobalLayoutListener(
                KeyboardVisibilityObserver(formView, wasOpened, listener)
            )
        }
        // The first loads start last, after every observer and listener is in place.
        with(viewModel) {
            checkMultipleStoreFeature()
            loadAllShopIds()
            checkZenbeVexPermission()
        }
    }

    /**
     * Enabling clears and shows the form, hides the static QR, then replays any pending amount.
     * Disabling hides the keyboard first and restores the static QR. The selector and scan helpers
     * read switch.isChecked, so they must run after the switch has changed.
     */
    fun setDynamicQrEnabled(enabled: Boolean) {
        if (enabled) {
            dynamicQrForm?.clearAmount()
            dynamicQrForm?.show()
            setQrVisibility(visible = false)
            updateGenerateButtons(visible = true)
            updateSelectionShopVisibility(visible = true)
            updateScanQrVisibility(visible = true)
            applyPendingAmount()
        } else {
            KeyboardUtil.hideKeyboard(activity)
            qvStatic?.show()
            vLineBottom?.show()
            btnShareQr?.show()
            dynamicQrForm?.clearAmount()
            dynamicQrForm?.hide()
            updateGenerateButtons(visible = false)
            updateSelectionShopVisibility(visible = false)
            setQrVisibility(visible = true)
            updateScanQrVisibility(visible = false)
        }
    }

    fun setQrVisibility(visible: Boolean) {
        if (visible) {
            qvStatic?.show()
            vLineBottom?.show()
            btnShareQr?.show()
        } else {
            qvStatic?.hide()
            vLineBottom?.hide()
            btnShareQr?.hide()
        }
    }

    /**
     * Example: visible=true with isErrorVisible=true gives shouldShow=false, so both buttons hide.
     */
    fun updateGenerateButtons(visible: Boolean) {
        val shouldShow = visible && !isErrorVisible
        if (shouldShow) {
            btnGenerateLink?.show()
            btnGenerateQr?.show()
        } else {
            btnGenerateLink?.hide()
            btnGenerateQr?.hide()
        }
    }

    /**
     * Nothing changes when the switch view is absent. Example: visible, unlocked and checked, but
     * hasMultipleShops=false, gives GONE.
     */
    fun updateSelectionShopVisibility(visible: Boolean) {
        switchDynamicQr?.let { switch ->
            val shouldShow = visible && !isSelectionLocked && switch.isChecked && hasMultipleShops
            clSelectionShop.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns early while the static QR is visible, so keyboard changes never bring these buttons
     * back in static mode.
     */
    fun updateButtonsIfHidden(visible: Boolean) {
        if (qvStatic?.isVisible == true) {
            return
        }
        updateGenerateButtons(visible)
        updateScanQrVisibility(visible)
    }

    /**
     * All four conditions must hold. For example, when isScanAvailable is false, the button stays
     * hidden even in dynamic mode without an error.
     */
    fun updateScanQrVisibility(visible: Boolean) {
        switchDynamicQr?.let { switch ->
            val shouldShow = visible &&
                switch.isChecked &&
                !isErrorVisible &&
                isScanAvailable
            if (shouldShow) {
                btnScanQr?.show()
            } else {
                btnScanQr?.hide()
            }
        }
    }

    /**
     * The flag is stored first because both helpers below read it. Example: isError=false with the
     * switch checked shows the generate buttons again.
     */
    fun setErrorState(isError: Boolean) {
        isErrorVisible = isError
        svPayment?.visibility = if (isError) View.GONE else View.VISIBLE
        evPaymentError?.visibility = if (isError) View.VISIBLE else View.GONE
        updateGenerateButtons(visible = !isError && switchDynamicQr?.isChecked == true)
        updateScanQrVisibility(visible = !isError)
    }

    /**
     * Loading is over at this point, so both QR shimmers are hidden before the switch row's
     * visibility is set.
     */
    fun refreshDynamicQrVisibility() {
        qvStatic?.shimmer?.hide()
        qrisShimmer?.hide()
        clSwitchDynamicQr?.visibility =
            if (isDynamicQrAllowed && !isSelectionLocked) View.VISIBLE else View.GONE
    }

    /**
     * Picks the first shop marked selected. If no shop is marked, or the list has not loaded, the
     * view model gets null.
     */
    fun selectDefaultShop() {
        val defaultShop = if (::shopDetailList.isInitialized) {
            shopDetailList.firstOrNull { it.selected }
        } else {
            null
        }
        viewModel.selectShop(defaultShop)
    }

    fun applyPendingAmount() {
        // The flag is cleared before posting, so the click fires once. Until shopDetailList is loaded,
        // the pending amount is kept for a later call.
        if (hasPendingAmount && ::shopDetailList.isInitialized) {
            hasPendingAmount = false
            val formView = dynamicQrForm
            // Posting on the amount field delays the click until the field has been laid out. The
            // click then reaches the ClickDispatcher wired in setupViews.
            formView?.findViewById<CurrencyFieldView>(R.id.etPaymentAmount)?.post {
                formView.getEditText()?.performClick()
            }
        }
    }

    fun requestScanPermission() {
        // If the entered amount fails validation, no permission is requested and no dialog is
        // shown.
        if (!dynamicQrForm.validateAmount()) {
            return
        }
        if (isCameraRequired) {
            cameraPermission.request()
        } else {
            activity?.supportFragmentManager?.let { fm ->
                NoPermissionFragment().show(fm, "ZenbeVexPermissionDialogFragment")
            }
        }
    }

    fun requestShareQr() {
        // TIRAMISU is API 33. From that level on, sharing skips the storage permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shareQrImage()
        } else {
            shareQrType = ShareQrType.STATIC
            shareQrPermission.request()
        }
    }

    /**
     * Stops without any message if there is no bitmap or the image file could not be created. The
     * chooser opens only when some activity can handle the share intent.
     */
    fun shareQrImage() {
        val bitmap = qrBitmap ?: return
        val (file, uri) = ShareQrRenderer.createShareImage(requireContext(), bitmap, qrisInfo.shopId, qrisInfo.shopName, qrisInfo.nmid)
        if (file == null) return

        val shareIntent = ShareIntentFactory.create(uri)
        val chooser = Intent.createChooser(shareIntent, getString(R.string.share_qr))
        activity?.let { ctx ->
            if (shareIntent.resolveActivity(ctx.packageManager) != null) {
                startActivity(chooser)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Because of &&, cameraPermission sees the result only when shareQrPermission returns
        // true, and super is skipped only when both return true.
        if (shareQrPermission.onRequestPermissionsResult(requestCode, permissions, grantResults) &&
            cameraPermission.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun showShopList() {
        if (::shopDetailList.isInitialized) {
            activity?.supportFragmentManager?.let { fm ->
                val shops = ArrayList<ShopDetailModel>(shopDetailList)
                val listener = object : PaymentShopListFragment.PaymentShopListener {
                    override fun onShopSelected(selected: String) {
                        viewModel.setRalreRio(selected)
                    }
                }
                val shopListSheet = PaymentShopListFragment()
                shopListSheet.arguments = Bundle().apply {
                    putParcelableArrayList("arg-shop-list", shops)
                }
                shopListSheet.paymentShopListListener = listener
                shopListSheet.show(fm, "PaymentShopListBottomSheet")
            }
        }
    }

    /**
     * The shop is sent as null when none has been selected. When the sheet closes, the form is
     * cleared and paymentListener is told.
     */
    fun showPaymentLinkSheet(amount: Int) {
        activity?.supportFragmentManager?.let { fm ->
            val shop = if (::selectedShop.isInitialized) selectedShop else null
            val listener = object : PaymentLinkFragment.OnDismissListener {
                override fun onDismiss() {
                    dynamicQrForm?.clearAmount()
                    paymentListener?.onPaymentAction()
                }
            }
            val linkSheet = PaymentLinkFragment()
            linkSheet.arguments = Bundle().apply {
                putInt("payment-link-amount", amount)
                putParcelable("payment-link-shop", shop)
            }
            linkSheet.dismissListener = listener
            linkSheet.show(fm, "PaymentLinkBottomSheet")
        }
    }

    /**
     * The sheet is kept in orderSummarySheet. Its refresh records DYNAMIC before sharing, and on
     * API 33 and above it calls the granted callback directly instead of requesting the
     * permission.
     */
    fun showOrderSummary(amount: Int) {
        activity?.supportFragmentManager?.let { fm ->
            val shop = if (::selectedShop.isInitialized) selectedShop else null
            val listener = object : QrCountdown {
                override fun refresh() {
                    shareQrType = ShareQrType.DYNAMIC
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PaymentShareQrListener(this@PaymentFragment).onPermissionGranted()
                    } else {
                        shareQrPermission.request()
                    }
                }

                override fun stopCountdown() {
                    dynamicQrForm?.clearAmount()
                    paymentListener?.onPaymentAction()
                }
            }
            val qrSheet = QrShareFragment()
            qrSheet.arguments = Bundle().apply {
                putInt("payment-qr-amount", amount)
                putParcelable("payment-qr-shop", shop)
            }
            qrSheet.countdown = listener
            orderSummarySheet = qrSheet
            qrSheet.show(fm, "OrderSummaryBottomSheet")
        }
    }

    /**
     * The default amounts and the shop data are reloaded on every resume, not only when the view
     * is created.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadDefaultAmounts()
        viewModel.checkDefaultPaymentAmount()
        viewModel.loadRalreRio()
    }

    override fun onDestroyView() {
        // The shop state is reset and the static QR view's disposables are cleared before the view
        // itself is destroyed.
        viewModel.publish(ShopState.Reset)
        qvStatic?.clearDisposables()
        super.onDestroyView()
    }

    /** The shop the payment is for, or null until one is selected. */
    val shopDetailModel: ShopDetailModel?
        get() = if (::selectedShop.isInitialized) selectedShop else null

    /** The static QR is the one on screen (dynamic QR is off). */
    val isQrisActive: Boolean
        get() = qvStatic?.isVisible == true

    /** Loads the static QR of the selected shop again. */
    fun refreshQris() {
        // Refreshing goes through the shop selection again, so it uses whichever shop is currently
        // marked selected.
        selectDefaultShop()
    }

    /** The generate and scan buttons make room while the keyboard is up. */
    fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        // The argument is inverted: while the keyboard is open, the buttons get visible=false.
        updateButtonsIfHidden(!isVisible)
    }

    /**
     * Which payment methods the merchant has switched on. Dynamic QR is the same flag as
     * isDynamicQrAllowed; the payment link is the generate-link flag of uiState.
     */
    inner class PaymentMethodState {
        /**
         * Setting this also refreshes the switch row, so the screen follows the new value at once.
         */
        var isDynamicQrEnabled: Boolean
            get() = isDynamicQrAllowed
            set(value) {
                isDynamicQrAllowed = value
                refreshDynamicQrVisibility()
            }
        var isPaymentLinkEnabled: Boolean
            get() = uiState.generateLinkEnabled
            set(value) {
                // uiState is replaced with a copy, so anything holding the old value does not see
                // the change.
                uiState = uiState.copy(generateLinkEnabled = value)
            }
    }

    val paymentMethodState = PaymentMethodState()

    /** The merchant may show the static QR; refreshed from the home page's payment features. */
    var isStaticQrEnabled = true

    /** The merchant may take customer-presented (CPM) payments; see setCpmKeypad. */
    var isCpmEnabled = false

    /** CPM payments are taken by scanning the customer's code, so this governs the scan button. */
    fun setCpmKeypad(enabled: Boolean) {
        // The flag is stored before the update because updateScanQrVisibility reads it. Passing
        // visible=true still leaves the switch and error checks in effect.
        isScanAvailable = enabled
        updateScanQrVisibility(visible = true)
    }

    /**
     * clearListener uses this. setupViews invokes it once.
     */
    interface ActionListener {
        fun onAction()
    }

    /**
     * The link sheet's dismiss and the QR sheet's stopCountdown both call it.
     */
    interface Listener {
        fun onPaymentAction()
    }
}
