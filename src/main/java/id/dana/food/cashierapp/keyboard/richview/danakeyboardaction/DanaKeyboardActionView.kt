/*
 * A keyboard toolbar view that swaps between a payment menu, a payment form and an empty-shop
 * panel, and sets the QR or link payment header. initContent builds PaymentKeyboardViewModelImpl
 * from the component accessors, wires the clicks to the show methods and observes the presenter's
 * viewState. showPaymentMenu asks the presenter to check for an empty shop. The observer then
 * shows the empty-shop panel, or restores the menu or the form according to isPaymentFormVisible.
 * initContent must run before any method that touches presenter.
 */
package id.dana.food.cashierapp.keyboard.richview.danakeyboardaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import account3.AccountRepositoryHolder
import app.cashier.CashierSwitchResolver
import app.cashier.RaldeLioWrapper
import app.di.CoreComponentLocator
import app.di3.CashierDataComponentAccessor
import app.keyboard.payment.KeyboardPaymentListener
import app.ui.common.BaseRichView
import app.ui.listeners.PaymentKeyboardListener
import app.ui.listeners.PaymentKeyboardViewModel
import app.ui.listeners.PaymentKeyboardViewModelImpl
import app.ui.listeners.PaymentKeyboardState
import di.component.UtilComponents
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.cashierapp.keyboard.enum_.DanaKeyboardPaymentMethod
import id.dana.food.cashierapp.keyboard.richview.dynamicpayment.DynamicPaymentKeyboardView
import id.dana.kasir.R
import util.hide
import util.show

class DanaKeyboardActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseRichView(context, attrs, 0) {

    /**
     * Assigned in initContent. Because it is lateinit, using it earlier throws.
     */
    lateinit var presenter: PaymentKeyboardViewModel

    /**
     * The JVM name keeps this setter from clashing with setDanaKeyboardActionListener below, which
     * has the same JVM signature.
     */
    @set:JvmName("assignDanaKeyboardActionListener")
    var danaKeyboardActionListener: PaymentKeyboardListener? = null
    /**
     * In QR or link mode, this decides whether the other method's header icon stays visible.
     */
    var showSecondaryIcon = false
    /**
     * The viewState observer reads this to choose which panel comes back once the shop is not
     * empty. This class itself never assigns it.
     */
    var isPaymentFormVisible = false
    /** Set from the feature check: the server enables dynamic QR and this view supports it. */
    var dynamicQrEnabled = false
    /** A host that cannot take dynamic QR payments turns this off. */
    var dynamicQrSupported = true

    override val layout: Int
        get() = R.layout.view_dana_keyboard_action

    override fun initContent() {
        val coreComponent = CoreComponentLocator.get(context)
        val utilComponent = UtilComponents.get(context)
        val cashierDataComponent = CashierDataComponentAccessor.get(context)
        val accountRepositoryHolder = AccountRepositoryHolder(cashierDataComponent.accountRepository())
        // Both wrappers are built on switchRepository() from the same util component.
        val raldeLioWrapper = RaldeLioWrapper(utilComponent.switchRepository())
        val cashierSwitchResolver = CashierSwitchResolver(utilComponent.switchRepository())
        val configProvider = coreComponent.configProvider()
        presenter = PaymentKeyboardViewModelImpl(
            accountRepositoryHolder, raldeLioWrapper,
            cashierSwitchResolver, configProvider
        )

        // Every back control and the keyboard icon lead to showPaymentForm. The DANA icon opens
        // the menu, and the header icons switch between QR and link.
        findCachedView(R.id.ivMenuDana)?.setOnClickListener {
            showPaymentMenu()
        }
        findCachedView(R.id.ivMenuKeyboard)?.setOnClickListener {
            showPaymentForm()
        }
        findCachedView(R.id.ivKeyboardToolbarHeaderQrIcon)?.setOnClickListener {
            showQrPayment()
        }
        findCachedView(R.id.ivKeyboardToolbarHeaderLinkIcon)?.setOnClickListener {
            showLinkPayment()
        }
        findCachedView(R.id.ivKeyboardPaymentMenuBack)?.setOnClickListener {
            showPaymentForm()
        }
        findCachedView(R.id.tvKeyboardPaymentMenuQr)?.setOnClickListener(app.clicklistener.ClickListenerAdapter(this, 5))
        findCachedView(R.id.tvKeyboardPaymentMenuLink)?.setOnClickListener(app.clicklistener.ClickHandler(this, 2))
        findCachedView(R.id.ivKeyboardToolbarNavigationBack)?.setOnClickListener {
            showPaymentForm()
        }
        (findCachedView(R.id.btnKeyboardEmptyShopBack) as DanaButtonSecondaryView?)?.setOnClickListener {
            showPaymentForm()
        }

        presenter.viewState.observe(this, object : androidx.lifecycle.Observer<PaymentKeyboardState> {
                override fun onChanged(state: PaymentKeyboardState) {
                    // States other than EmptyShop are ignored.
                    when {
                        // An empty shop hides both the menu and the form, so only the empty-shop
                        // panel shows.
                        state is PaymentKeyboardState.EmptyShop && state.isEmptyShop -> {
                            findCachedView(R.id.clKeyboardPaymentMenu)?.hide()
                            findCachedView(R.id.clPaymentForm)?.hide()
                            findCachedView(R.id.clKeyboardEmptyShopContainer)?.show()
                        }
                        // A non-empty shop hides the empty-shop panel and brings back the form or
                        // the menu.
                        state is PaymentKeyboardState.EmptyShop -> {
                            findCachedView(R.id.clKeyboardEmptyShopContainer)?.hide()
                            if (isPaymentFormVisible) {
                                findCachedView(R.id.clPaymentForm)?.show()
                            } else {
                                findCachedView(R.id.clKeyboardPaymentMenu)?.show()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Shows the menu first, then calls presenter.checkEmptyShop. Its result reaches the observer,
     * which may replace the menu with the empty-shop panel.
     */
    fun showPaymentMenu() {
        danaKeyboardActionListener?.onCheckPaymentKeyboard()
        findCachedView(R.id.clKeyboardPaymentMenu)?.show()
        findCachedView(R.id.clPaymentForm)?.hide()
        presenter.checkEmptyShop()
    }

    /** The DANA action icon's click: opens the payment menu. */
    fun onActionButtonClicked() = showPaymentMenu()

    /**
     * Tells the listener to check the empty shop, then shows the form in place of the menu.
     */
    fun showPaymentForm() {
        danaKeyboardActionListener?.onCheckEmptyShop()
        findCachedView(R.id.clKeyboardPaymentMenu)?.hide()
        findCachedView(R.id.clPaymentForm)?.show()
    }

    /**
     * The QR icon always shows. The link icon shows only when showSecondaryIcon is true.
     */
    fun showQrPayment() {
        val header = context.getString(R.string.keyboard_payment_qr_header_title)
        setPaymentHeader(header, DanaKeyboardPaymentMethod.QR)
        findCachedView(R.id.ivKeyboardToolbarHeaderLinkIcon)?.visibility = if (showSecondaryIcon) VISIBLE else GONE
        findCachedView(R.id.ivKeyboardToolbarHeaderQrIcon)?.show()
    }

    /**
     * Mirrors showQrPayment with the icon roles swapped.
     */
    fun showLinkPayment() {
        val header = context.getString(R.string.keyboard_payment_link_header_title)
        setPaymentHeader(header, DanaKeyboardPaymentMethod.LINK)
        findCachedView(R.id.ivKeyboardToolbarHeaderLinkIcon)?.show()
        findCachedView(R.id.ivKeyboardToolbarHeaderQrIcon)?.visibility = if (showSecondaryIcon) VISIBLE else GONE
    }

    fun setToolbarVisible(isVisible: Boolean) {
        findCachedView(R.id.clKeyboardPaymentToolbar)?.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Keeps the dynamic payment view's method and the toolbar title in step. Either update is
     * skipped if its view is missing from the layout.
     */
    private fun setPaymentHeader(header: String, paymentMethod: DanaKeyboardPaymentMethod) {
        (findCachedView(R.id.dynamicPayment) as DynamicPaymentKeyboardView?)?.setPaymentMethod(paymentMethod)
        (findCachedView(R.id.tvKeyboardToolbarHeaderTitle) as TextView?)?.text = header
    }

    /**
     * While the amount is typed on the keys (enabled = false) the amount field is drawn
     * highlighted; confirming the amount gives the keys back to the editor.
     */
    fun setKeyboardEnabled(enabled: Boolean) {
        (findCachedView(R.id.dynamicPayment) as DynamicPaymentKeyboardView?)?.apply {
            highlighted = !enabled
            // Called after the flag changes, so the amount field's style follows it.
            updateAmountStyle()
        }
    }

    fun setDanaKeyboardActionListener(danaKeyboardActionListener: PaymentKeyboardListener) {
        this.danaKeyboardActionListener = danaKeyboardActionListener
    }

    /**
     * Without a dynamicPayment view in the layout, the listener is dropped.
     */
    fun setFormKeyboardListener(formKeyboardListener: KeyboardPaymentListener) {
        (findCachedView(R.id.dynamicPayment) as DynamicPaymentKeyboardView?)?.formKeyboardListener = formKeyboardListener
    }

    // Created on first use, since lookups can happen before this class's initializers have run
    private var viewCache: MutableMap<Int, View?>? = null

    /**
     * Looks up each id at most once per success and keeps the result.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: mutableMapOf<Int, View?>().also { viewCache = it }
        // A lookup that finds nothing stores null. The elvis treats null as a miss, so that id is
        // searched again on the next call.
        cache[id] = cache[id] ?: findViewById(id)
        return cache[id]
    }
        
    companion object {
    
        const val DEFAULT_VALUE = 0

    }
}
