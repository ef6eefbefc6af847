/*
 * Shows an error panel of icon, title and description, seeded from ResponseView styled attributes
 * and then updated through setters that store each value in its field and write it to the view at
 * once.
 */
package id.dana.food.danafoodapp.richview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.view.base.BaseRichView
import id.dana.kasir.R
import kotlinx.android.synthetic.main.error_order_view.view.*

class ErrorView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) : BaseRichView(context, set) {

    private var iconRes: Int = 0
    private var title: String? = ""
    private var description: String? = ""

    override fun getLayout(): Int = R.layout.error_order_view

    override fun parseAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.ResponseView, 0, 0).apply {
            try {
                title = getString(5)
                description = getString(3)
                // A missing icon attribute yields resource id 0.
                iconRes = getResourceId(4, 0)
            } finally {
                recycle()
            }
        }
    }

    override fun initViews() {
        tvErrorViewTitle?.text = title
        tvErrorViewDescription?.text = description
        ivErrorView?.setImageResource(iconRes)
    }

    fun hide() {
        // Hides the inner clErrorView container rather than this view itself.
        clErrorView?.visibility = View.GONE
    }
    fun setErrorDescription(errorDescription: String?) {
        description = errorDescription
        tvErrorViewDescription?.text = description
    }

    // A null id is ignored and the current icon stays, whereas the title and description setters
    // accept null and write it straight through.
    fun setErrorImage(errorImage: Int?) {
        errorImage?.let {
            iconRes = it
            ivErrorView?.setImageResource(iconRes)
        }
    }

    fun setErrorTitle(errorTitle: String?) {
        title = errorTitle
        tvErrorViewTitle?.text = title
    }

}
