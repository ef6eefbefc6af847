/*
 * A payment keyboard panel where the user types an amount and generates either a QR payment or a
 * payment link. initContent builds both presenters from the core and cashier data components,
 * subscribes to their liveData and wires every listener, so it has to run before anything touches
 * the presenters. The paymentMethod field and the storage permission together decide whether the
 * form or the permission panel is shown. The amount field's look moves between normal, highlighted
 * and error styles through updateAmountStyle and showCurrencyError, and the generate button is
 * switched on and off by enableGenerateButton and disableGenerateButton.
 */
package id.dana.food.cashierapp.keyboard.richview.dynamicpayment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.di2.AppComponentImpl
import core.resource.ResourceReleaser
import app.ui.common.BaseRichView
import app.binding.usecase.BoundAccountDataUseCase
import app.di3.CashierDataComponentAccessor
import app.support.StyleableAttrs as ComponentChecks
import app.scanner.ClickDispatcher
import app.clicks.NavigationClickListener
import app.clicks.ViewClickHandler
import app.clicks.ViewClickRouter
import colors.ColorResources
import app.di.CoreComponentLocator
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.baseui.richview.ButtonProgressView
import id.dana.food.baseui.richview.currencyfield.CurrencyFieldView
import id.dana.food.cashierapp.keyboard.enum_.DanaKeyboardPaymentMethod
import id.dana.kasir.R
import app.keyboard.payment.KeyboardPaymentListener
import keyboard.dynamicpayment.AmountTextWatcher
import keyboard.dynamicpayment.FocusChangeListener
import paymentlink.PaymentLinkCallback
import app.paymentlink.PaymentLinkPresenterImpl
import qris.QrisPresenter
import payment.qrdialog.PaymentQrPresenter as QrisPresenterImpl
import cashier.usecase.GenerateQrisDependencies
import cashier.usecase.GenerateQrisUseCase
import app.location.ShopPaymentDependencies
import shop2.ShopRepositoryProvider
import app.auth2.StateObserver
import di.component.UtilComponents
import app.home.presenter.ViewStateObserver
import viewutil.ViewUtils

/**
 * Inflates R.layout.view_keyboard_dynamic_payment through BaseRichView, which calls initContent to
 * set up the view.
 */
class DynamicPaymentKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseRichView(context, attrs, 0) {

    /**
     * Assigned only in initContent, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentLinkPresenter: PaymentLinkCallback

    /**
     * Assigned in initContent before paymentLinkPresenter; the same lateinit rule applies.
     */
    lateinit var paymentQrPresenter: QrisPresenter

    /**
     * Holds the analytics object taken from the core component in initContent.
     */
    lateinit var appInfo: ResourceReleaser

    var formKeyboardListener: KeyboardPaymentListener? = null

    /**
     * Read only by updateAmountStyle, which picks the yellow style when true and the grey style
     * when false.
     */
    var highlighted: Boolean = false

    /**
     * Without this name, the property setter would compile to the same JVM signature as
     * setPaymentMethod below, because nullability does not change the JVM type.
     */
    @set:JvmName("assignPaymentMethod")
    var paymentMethod: DanaKeyboardPaymentMethod? = null

    override val layout: Int get() = R.layout.view_keyboard_dynamic_payment

    /**
     * Each dependency is fetched from a component and passed to
     * ComponentChecks.checkNotNullProvided before it is used; the presenters are built before the
     * observers and listeners, which need them.
     */
    override fun initContent() {
        val coreComponent = CoreComponentLocator.getCoreComponent(context) as AppComponentImpl
        val component = CashierDataComponentAccessor.get(context) as AppComponentImpl
        UtilComponents.getUtilComponent(context)

        val analytics = coreComponent.getAnalytics()
        ComponentChecks.checkNotNullProvided(analytics)
        appInfo = analytics

        val qrDeviceInfo = coreComponent.getDeviceInfo()
        ComponentChecks.checkNotNullProvided(qrDeviceInfo)
        val qrCashierRepository = component.getCashierApi()
        ComponentChecks.checkNotNullProvided(qrCashierRepository)
        val qrAccountRepository = component.getBindingRepository()
        ComponentChecks.checkNotNullProvided(qrAccountRepository)
        // The QR presenter gets two separate GenerateQrisUseCase instances; this one is passed to
        // it directly.
        val generateQrisUseCase = GenerateQrisUseCase(
            qrCashierRepository,
            BoundAccountDataUseCase(qrAccountRepository)
        )
        val dependencyCashierRepository = component.getCashierApi()
        ComponentChecks.checkNotNullProvided(dependencyCashierRepository)
        val dependencyAccountRepository = component.getBindingRepository()
        ComponentChecks.checkNotNullProvided(dependencyAccountRepository)
        // This one goes into GenerateQrisDependencies together with the shop repository.
        val dependencyQrisUseCase = GenerateQrisUseCase(
            dependencyCashierRepository,
            BoundAccountDataUseCase(dependencyAccountRepository)
        )
        val qrShopRepository = component.getShopRepository()
        ComponentChecks.checkNotNullProvided(qrShopRepository)

        paymentQrPresenter = QrisPresenterImpl(
            qrDeviceInfo,
            generateQrisUseCase,
            GenerateQrisDependencies(dependencyQrisUseCase, qrShopRepository)
        )

        val linkDeviceInfo = coreComponent.getDeviceInfo()
        ComponentChecks.checkNotNullProvided(linkDeviceInfo)
        val linkShopRepository = component.getShopRepository()
        ComponentChecks.checkNotNullProvided(linkShopRepository)
        val linkCashierRepository = component.getCashierApi()
        ComponentChecks.checkNotNullProvided(linkCashierRepository)
        val shopPaymentDependencies = ShopPaymentDependencies(linkCashierRepository, linkShopRepository)
        val providerShopRepository = component.getShopRepository()
        ComponentChecks.checkNotNullProvided(providerShopRepository)

        // The link presenter gets cashier and shop access through ShopPaymentDependencies, plus a
        // separate shop repository wrapped in ShopRepositoryProvider.
        paymentLinkPresenter = PaymentLinkPresenterImpl(
            linkDeviceInfo,
            shopPaymentDependencies,
            ShopRepositoryProvider(providerShopRepository)
        )

        // The view passes itself as the owner argument, so these observations follow
        // BaseRichView's lifecycle.
        paymentQrPresenter.liveData.observe(this, StateObserver(this, 1))

        paymentLinkPresenter.liveData.observe(this, ViewStateObserver(this, 1))

        // The amount field gets click, focus and text listeners, and each one holds a reference to
        // this view.
        findViewById<CurrencyFieldView>(R.id.etPaymentAmount)?.apply {
            setOnClickListener(ViewClickHandler(this@DynamicPaymentKeyboardView, 3))
            onFocusChangeListener = FocusChangeListener(this@DynamicPaymentKeyboardView)
        }

        findViewById<CurrencyFieldView>(R.id.etPaymentAmount)?.addTextChangedListener(
            AmountTextWatcher(
                this@DynamicPaymentKeyboardView
            )
        )

        findViewById<ImageView>(R.id.ivPaymentAmountDone)?.setOnClickListener(
            NavigationClickListener(
                this@DynamicPaymentKeyboardView,
                4
            )
        )

        findViewById<ButtonProgressView>(R.id.btnGeneratePayment)?.setOnClickListener(
            ViewClickRouter(this@DynamicPaymentKeyboardView, 4)
        )

        // Visibility is set once here, before the click listener is attached.
        findViewById<DanaButtonPrimaryView>(R.id.btnOpenSetting)?.run {
            // The settings shortcut is hidden on Xiaomi devices
            if (Build.MANUFACTURER.equals("Xiaomi", true)) {
                ViewUtils.hide(this)
            } else {
                ViewUtils.show(this)
            }
            setOnClickListener(ClickDispatcher(this@DynamicPaymentKeyboardView, 3))
        }
    }

    /**
     * Plain findViewById with no caching; each call searches the view tree again.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * For example, QR with the permission denied hides the form and the generate button and shows
     * the permission panel, while LINK always shows the form.
     */
    fun updatePermissionState() {
        // The link method shows the form even without the storage permission
        if (ColorResources.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || paymentMethod == DanaKeyboardPaymentMethod.LINK) {
            showForm()
            findViewById<ScrollView>(R.id.svKeyboardPermission)?.let { ViewUtils.hide(it) }
        } else {
            findViewById<ScrollView>(R.id.svForm)?.let { ViewUtils.hide(it) }
            findViewById<ButtonProgressView>(R.id.btnGeneratePayment)?.let { ViewUtils.hide(it) }
            findViewById<ScrollView>(R.id.svKeyboardPermission)?.let { ViewUtils.show(it) }
        }
    }

    /**
     * Returns the amount field to the normal or highlighted style after showCurrencyError turned
     * it red; the error text is cleared, but the error view's visibility is left unchanged.
     */
    fun updateAmountStyle() {
        (findViewById<TextView>(R.id.tvErrorCurrency))?.text = ""
        if (highlighted) {
            this.setBackgroundPaymentAmount(R.drawable.bg_border_bottom_yellow_40)
            this.setTextColorPaymentAmount(R.color.yellow_40)
        } else {
            this.setBackgroundPaymentAmount(R.drawable.bg_border_bottom_grey_40)
            this.setTextColorPaymentAmount(R.color.secondary)
        }

        (findViewById<TextView>(R.id.tvErrorGeneratePayment))?.let { ViewUtils.hide(it) }
    }

    /**
     * Calls clearDisposables after the superclass handles the detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearDisposables()
    }

    /**
     * Runs only when the view becomes visible; becoming hidden changes nothing.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // So the form state is refreshed each time the keyboard is shown, not only when the
        // payment method changes.
        if (visibility == View.VISIBLE) {
            // From API 33 on, the storage permission is not checked
            if (Build.VERSION.SDK_INT >= 33) {
                showForm()
                findViewById<ScrollView>(R.id.svKeyboardPermission)?.let { ViewUtils.hide(it) }
            } else {
                updatePermissionState()
            }
        }
    }

    fun isValidAmount(): Boolean {
        val amount = findViewById<CurrencyFieldView>(R.id.etPaymentAmount)?.value
        // Both bounds come from the range: a blank or missing value is invalid, and the half-open
        // range accepts 1 through 9999998, so 0 and 9999999 fail. For example, "9999998" is valid
        // and "9999999" is not. A value that is not a plain integer, or does not fit in an Int,
        // returns false.
        val valid = !amount.isNullOrEmpty() && (amount.toIntOrNull() ?: 0) in 1..<9999999
        return valid
    }

    /**
     * Resets the generate button to clickable, primary and not loading.
     */
    fun enableGenerateButton() {
        findViewById<ButtonProgressView>(R.id.btnGeneratePayment)?.run {
            isClickable = true
            setType(ButtonProgressView.ButtonProgressViewType.PRIMARY)
            setLoading(false)
        }
    }

    /**
     * Shows only the form and the generate button; callers hide the permission panel themselves.
     */
    fun showForm() {
        findViewById<ScrollView>(R.id.svForm)?.let { ViewUtils.show(it) }
        findViewById<ButtonProgressView>(R.id.btnGeneratePayment)?.let { ViewUtils.show(it) }
    }

    /**
     * The when covers both enum values with no else branch, so a new value would need a branch
     * here.
     */
    fun setPaymentMethod(method: DanaKeyboardPaymentMethod) {
        paymentMethod = when (method) {
            DanaKeyboardPaymentMethod.LINK -> {
                findViewById<ButtonProgressView>(R.id.btnGeneratePayment)?.setTitle(
                    context.getString(R.string.keyboard_payment_link_button_title)
                )
                DanaKeyboardPaymentMethod.LINK
            }

            DanaKeyboardPaymentMethod.QR -> {
                findViewById<ButtonProgressView>(R.id.btnGeneratePayment)?.setTitle(
                    context.getString(R.string.keyboard_payment_qr_button_title)
                )
                DanaKeyboardPaymentMethod.QR
            }
        }
        // Called after the assignment because updatePermissionState reads paymentMethod to let
        // LINK skip the permission check.
        updatePermissionState()
    }

    /**
     * Changes the amount field's background, which is how the yellow, grey and red states are
     * drawn.
     */
    private fun setBackgroundPaymentAmount(@DrawableRes background: Int) {
        (findViewById<CurrencyFieldView>(R.id.etPaymentAmount))?.setBackgroundResource(background)
    }

    /**
     * The colour is resolved from the resource id before it is set, and it is applied to
     * tvPaymentAmount, not to the input field itself.
     */
    private fun setTextColorPaymentAmount(@ColorRes textColor: Int) {
        (findViewById<TextView>(R.id.tvPaymentAmount))?.setTextColor(
            ColorResources.getColor(context, textColor)
        )
    }

    companion object {
        /**
         * Changes only the button type; clickability and loading state stay as
         * enableGenerateButton or the caller left them.
         */
        @JvmStatic
        fun disableGenerateButton(view: DynamicPaymentKeyboardView) {
            view.findViewById<ButtonProgressView>(R.id.btnGeneratePayment)?.run {
                setType(ButtonProgressView.ButtonProgressViewType.PRIMARY_DISABLE)
            }
        }

        /**
         * Static so callers outside the view can use it; it can still call the view's private
         * styling helpers because it is the class's companion.
         */
        @JvmStatic
        fun showCurrencyError(view: DynamicPaymentKeyboardView, text: String?) {
            view.findViewById<TextView>(R.id.tvErrorCurrency)?.let { ViewUtils.show(it) }
            view.findViewById<TextView>(R.id.tvErrorCurrency)?.text = text
            // Red styling lasts until updateAmountStyle runs again.
            view.setBackgroundPaymentAmount(R.drawable.bg_border_bottom_red_40)
            view.setTextColorPaymentAmount(R.color.red_40)
        }

        const val DEFAULT_VALUE = 0
    }
}
