/*
 * A custom view that shows help-centre contact details and reacts when the user taps them.
 * initContent builds the presenter from component lookups, observes its state against the hosting
 * Activity's lifecycle, and starts loading. On a Success state it records the plain-text flag and
 * passes it to the callback. It then fills the email, call-centre and WhatsApp rows through
 * createLinkText and setLinkText, and sets the footer text directly. dialCallCenter and
 * openWhatsApp read the normalized numbers stored during that setup, so they do nothing until a
 * Success state has been handled.
 */
package id.dana.food.cashierapp.helpcenter.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.ui.common.BaseRichView
import app.di3.CashierDataComponentAccessor
import app.di.CoreComponentLocator
import app.cashier.DeviceInfoHolder
import util.DensityUtils
import help.center.HelpCenterViewModel as HelpCenterPresenter
import help.center.HelpCenterState
import app.helpcenter2.HelpCenterViewModel
import analytics.MixpanelEvent
import id.dana.food.baseutil.util.AppPackageName
import id.dana.kasir.R
import java.util.Objects.requireNonNull
import colors.ColorResources
import app.help.HelpCategoryUseCase
import util.common.CurrencyFormatUtil
import di.component.UtilComponents

class HelpCenterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {
    
    /**
     * The host must assign helpCenterCallback; each call site checks isInitialized first, so if it
     * is left unset, the callbacks are simply dropped.
     */
    interface HelpCenterCallback {
        fun onCallCenterClicked()
        fun onPlainTextChanged(isPlainText: Boolean)
    }

    /**
     * Assigned only in initContent; onDetachedFromWindow and logEvent throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var presenter: HelpCenterPresenter
    lateinit var helpCenterCallback: HelpCenterCallback

    /**
     * Overwritten by every Success state; createLinkText reads it, so it must be set before the
     * setup calls.
     */
    private var plainText : Boolean = false

    /**
     * These hold normalized numbers; an empty value makes dialCallCenter and openWhatsApp do
     * nothing.
     */
    private var callCenterNumber : String = ""
    private var whatsAppNumber : String = ""

    /**
     * Only non-null lookups are stored, so an id missing from the layout is searched again on
     * every call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    // Unwraps context wrappers until the hosting Activity is reached
    private fun getLifecycleOwnerFromContext(): LifecycleOwner {
        // The loop stops at the first Activity, or at a context that is not a wrapper; if the
        // result is not a LifecycleOwner, the cast throws ClassCastException.
        var currentContext: Context? = context
        while (currentContext !is Activity && currentContext is ContextWrapper) {
            currentContext = currentContext.baseContext
        }
        return currentContext as LifecycleOwner
    }
    
    override val layout: Int get() = R.layout.view_help_center
    
    override fun initContent() {
        // requireNonNull makes initContent fail at once with NullPointerException if any component
        // lookup or dependency returns null.
        val configProvider = requireNonNull(CoreComponentLocator.getCoreComponent(context))
        val helpRepository = requireNonNull(CashierDataComponentAccessor.get(context))
        val sessionComponent = requireNonNull(UtilComponents.getUtilComponent(context))

        val useCase = HelpCategoryUseCase(requireNonNull(helpRepository.getHelpRepository()))
        val configProviderInstance = DeviceInfoHolder(
            requireNonNull(configProvider.getContext())
        )

        presenter = HelpCenterViewModel(useCase, configProviderInstance, requireNonNull(configProvider.getDeviceInfo()))
        
        // The observer is bound to the Activity's lifecycle, not the view's, and null states are
        // ignored.
        presenter.getViewState().observe(getLifecycleOwnerFromContext()) { viewState ->
            if (viewState != null) {
                onViewStateChanged(viewState)
            }
        }
        
        // Loading starts after the observer is registered so that the resulting state reaches
        // onViewStateChanged.
        presenter.loadHelpCenter()
    }
    
    internal fun onViewStateChanged(viewState: HelpCenterState) {
        // Only Success changes the views; any other state leaves them as they were.
        when (viewState) {
            is HelpCenterState.Success -> {
                val helpCenter = viewState.helpCenterModel
                plainText = helpCenter.isPlainText

                if (::helpCenterCallback.isInitialized) {
                    helpCenterCallback.onPlainTextChanged(plainText)
                }

                // The email row is built from the raw value, while the call-centre and WhatsApp
                // rows normalize their numbers first.
                setupEmail(helpCenter.email)
                setupCallCenter(helpCenter.callCenter)
                setupWhatsApp(helpCenter.whatsApp)
                setupFooters(helpCenter.footerFirst, helpCenter.footerSecond, helpCenter.footerThird)
            }
            else -> {}
        }
    }

    private fun createLinkText(text: String, clickableText: String, clickHandler: (() -> Unit)): SpannableString {
        val linkedText = SpannableString(text + clickableText)
        if (plainText) return linkedText

        linkedText.setSpan(
            LinkSpan(clickHandler),
            linkedText.length - clickableText.length,
            linkedText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        linkedText.setSpan(
            ForegroundColorSpan(ColorResources.getColor(context, R.color.blue_50)),
            linkedText.length - clickableText.length,
            linkedText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return linkedText
    }

    private fun setupCallCenter(callCenter: String?) {
        // A null callCenter becomes empty; the formatted number is shown only when normalization
        // leaves something, otherwise only the label appears.
        callCenterNumber = CurrencyFormatUtil.normalizePhoneNumber(callCenter.orEmpty())
        val displayText = callCenterNumber.takeIf { it.isNotEmpty() }?.let(CurrencyFormatUtil::formatPhoneNumber)
        val linkedText = createLinkText(
                context.getString(R.string.help_center_call_center),
                displayText ?: "",
                clickHandler = {
                    if (::helpCenterCallback.isInitialized) {
                        helpCenterCallback.onCallCenterClicked()
                    }
                }
        )
        (findCachedView(R.id.tvHelpCenterCallCenter) as TextView?)?.also { callCenterView ->
            setLinkText(callCenterView, linkedText)
        }
    }

    private fun setupEmail(email: String) {
        val linkedText = createLinkText(context.getString(R.string.help_center_email), email) {
            // ACTION_SENDTO with a mailto URI targets only email apps; if resolveActivity finds
            // none, the elvis branch shows a toast instead of starting the chooser.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))

            emailIntent.takeIf { it.resolveActivity(context.packageManager) != null }?.also {
                context.startActivity(Intent.createChooser(it, context.getString(R.string.email_dialog_picker_message)))
            } ?: Toast.makeText(context, context.getString(R.string.help_center_app_unavailable), Toast.LENGTH_SHORT).show()
        }
        (findCachedView(R.id.tvHelpCenterEmail) as TextView?)?.also { emailView ->
            setLinkText(emailView, linkedText)
        }
    }

    private fun setupWhatsApp(whatsApp: String) {
        // Unlike setupCallCenter, this takes a non-null String, so no orEmpty is needed.
        whatsAppNumber = CurrencyFormatUtil.normalizePhoneNumber(whatsApp)
        val displayText = whatsAppNumber.takeIf { it.isNotEmpty() }?.let(CurrencyFormatUtil::formatPhoneNumber)
        val linkedText = createLinkText(context.getString(R.string.help_center_whats_app), displayText ?: "") { openWhatsApp() }
        (findCachedView(R.id.tvHelpCenterWhatsApp) as TextView?)?.also { whatsAppView ->
            setLinkText(whatsAppView, linkedText)
        }
    }

    private fun setupFooters(footerFirst: String, footerSecond: String, footerThird: String) {
        // The footer format string receives the three values in order, and the view is made
        // visible even when they are empty.
        val text = context.getString(R.string.help_center_footer, footerFirst, footerSecond, footerThird)
        (findCachedView(R.id.tvHelpCenterFooter) as TextView?)?.apply {
            setText(text)
            visibility = VISIBLE
        }
    }

    fun dialCallCenter() {
        if (callCenterNumber.isNotEmpty()) {
            context.startActivity(
                Intent(Intent.ACTION_DIAL)
                    .setData(Uri.parse("tel:${callCenterNumber.trim()}"))
            )
        }
    }
    
    override fun onDetachedFromWindow() {
        // The presenter is cleared before the base detach logic runs, which ends its work when the
        // view leaves the window.
        presenter.onCleared()
        super.onDetachedFromWindow()
    }
    
    fun openWhatsApp() {
        if (whatsAppNumber.isNotEmpty()) {
            val packageName = AppPackageName.WHATSAPP()
            val packageManager = context.packageManager

            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is turned into false.
            val isWhatsAppInstalled = try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

            if (isWhatsAppInstalled) {
                // The normalized number is placed into the query string as it is, without URI
                // encoding.
                val uri = Uri.parse("https://api.whatsapp.com/send?phone=$whatsAppNumber")
                context.startActivity(Intent(Intent.ACTION_VIEW).setData(uri))
            } else {
                Toast.makeText(context, context.getString(R.string.help_center_app_unavailable), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * LinkMovementMethod is needed for ClickableSpan to receive taps, and the transparent
     * highlight hides the tap highlight; the view is made visible only once text exists.
     */
    private fun setLinkText(view: TextView, linkText: SpannableString) {
        view.text = linkText
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
        view.visibility = VISIBLE
    }

    /** Records that the help centre was opened from the given source. */
    fun logEvent(source: String) {
        // A new event builder is created from the view's context on every call.
        presenter.logEvent(MixpanelEvent.MixpanelEventBuilder(context), source)
    }

    fun setImageMarginTop(marginTopInDp: Int) {
        // The cast is non-null, so a missing ivHelpCenter throws; the left, right and bottom
        // margins are kept and only the top margin is replaced.
        val layoutParams = (findCachedView(R.id.ivHelpCenter) as ImageView).layoutParams as ViewGroup.MarginLayoutParams
        val marginInPx = DensityUtils.dpToPx(marginTopInDp)
        layoutParams.setMargins(layoutParams.leftMargin, marginInPx, layoutParams.rightMargin, layoutParams.bottomMargin)
        (findCachedView(R.id.ivHelpCenter) as ImageView).layoutParams = layoutParams
    }

    /**
     * findCachedView returns null when the id is absent, and callers that use a safe cast then
     * skip the view.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * LinkSpan forwards each tap on the spanned range to the lambda given by createLinkText.
     */
    internal class LinkSpan(val clickHandler: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            clickHandler.invoke()
        }
    }
}
