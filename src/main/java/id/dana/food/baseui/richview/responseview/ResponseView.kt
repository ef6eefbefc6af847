/*
 * Shows a result screen with an image, title, description, two buttons and a divider.
 * readAttributes loads the initial values from XML into the public fields, and initContent copies
 * them into the views and binds each button to a callback field. Later calls such as setContent,
 * updateButtons and hideButtons change the views directly; setContent leaves the title,
 * description and imageDrawable fields unchanged.
 */
package id.dana.food.baseui.richview.responseview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.common.BaseRichView
import contextutils.drawable
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.kasir.R
import util.hide
import util.show

class ResponseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    override val layout: Int
        get() = R.layout.view_response

    /**
     * Caches looked-up views by id, so repeat calls skip findViewById.
     */
    var viewCache = linkedMapOf<Int, View>()
    var title: String? = null
    var description: String? = null
    var imageDrawable: Drawable? = null
    var primaryButtonText: String? = null
    var secondaryButtonText: String? = null
    var backCallback: (() -> Unit)? = null
    var tryAgainCallback: (() -> Unit)? = null
    var showDivider: Boolean = true

    /**
     * recycle sits in finally, so the TypedArray is released even if a read throws.
     */
    override fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ResponseView,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        ).apply {
            try {
                // Indices within the ResponseView styleable
                title = getString(5)
                description = getString(3)
                imageDrawable = getDrawable(4)
                primaryButtonText = getString(0)
                secondaryButtonText = getString(1)
                // If the attribute is absent, the divider stays visible.
                showDivider = getBoolean(2, true)
            } finally {
                recycle()
            }
        }
    }

    override fun initContent() {
        findCachedView<TextView>(R.id.tvResponseTitle)?.text = title
        findCachedView<TextView>(R.id.tvResponseDescription)?.text = description
        findCachedView<ImageView>(R.id.ivResponseImage)?.setImageDrawable(imageDrawable)
        updateButtons()
        // The click reads tryAgainCallback at tap time, so a callback set after initContent still
        // runs. With no callback set, the tap does nothing.
        findCachedView<DanaButtonPrimaryView>(R.id.btnResponsePrimary)?.setOnClickListener {
            tryAgainCallback?.invoke()
        }
        findCachedView<DanaButtonSecondaryView>(R.id.btnResponseSecondary)?.setOnClickListener {
            // backCallback is likewise read at tap time.
            backCallback?.invoke()
        }
        findCachedView<View>(R.id.responseDivider)?.visibility =
            if (!showDivider) View.GONE else View.VISIBLE
    }

    fun hideButtons() {
        findCachedView<DanaButtonPrimaryView>(R.id.btnResponsePrimary)?.hide()
        findCachedView<DanaButtonSecondaryView>(R.id.btnResponseSecondary)?.hide()
    }

    /**
     * imageDrawable here is a drawable resource id, resolved through context.drawable.
     */
    fun setContent(imageDrawable: Int, title: String, description: String) {
        findCachedView<TextView>(R.id.tvResponseTitle)?.text = title
        findCachedView<TextView>(R.id.tvResponseDescription)?.text = description
        findCachedView<ImageView>(R.id.ivResponseImage)?.setImageDrawable(context.drawable(imageDrawable))
    }

    fun updateButtons() {
        // A null text leaves that button as the layout had it, because this method only shows
        // buttons and never hides them.
        primaryButtonText?.also {
            findCachedView<DanaButtonPrimaryView>(R.id.btnResponsePrimary)?.apply {
                show()
                setButtonText(it, null)
            }
        }
        secondaryButtonText?.also {
            findCachedView<DanaButtonSecondaryView>(R.id.btnResponseSecondary)?.apply {
                show()
                setButtonText(it, null)
            }
        }
    }

    /**
     * Stores the callback that the secondary button's click runs.
     */
    fun setOnClickButtonBack(callback: () -> Unit) {
        backCallback = callback
    }

    /**
     * Stores the callback that the primary button's click runs.
     */
    fun setOnClickButtonTryAgain(callback: () -> Unit) {
        tryAgainCallback = callback
    }

    fun <T : View> findCachedView(id: Int): T? {
        // The base constructor calls initContent before this class's fields are set, so the cache
        // may not exist yet; the views are then looked up directly.
        val cache: LinkedHashMap<Int, View>? = viewCache
        // The first hit is cached, and as? gives null when the view is not a T.
        val v = cache?.get(id) ?: findViewById<View>(id)?.also {
            cache?.put(id, it)
        }
        @Suppress("UNCHECKED_CAST")
        return v as? T
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
