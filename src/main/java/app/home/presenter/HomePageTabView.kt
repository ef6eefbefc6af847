/*
 * Builds one home-page tab from a fixed layout, putting the given drawable into its image view and
 * the given text into its text view. The same two assignments run in init and in initContent, and
 * each is skipped when the value or the view is null.
 */
package app.home.presenter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.ui.common.BaseRichView
import id.dana.kasir.R

class HomePageTabView(
    context: Context,
    text: String,
    iconResId: Int,
) : BaseRichView(context, null) {

    private var iconResId: Int? = iconResId
    private var label: String? = text

    // Read during the base constructor, so it must not depend on a backing field
    override val layout: Int get() = R.layout.homepage_tab_view

    init {
        iconResId?.let { findViewById<ImageView?>(R.id.ivHomePageTab)?.setImageResource(it) }
        label?.let { findViewById<TextView?>(R.id.tvHomePageTab)?.text = it }
    }

    override fun initContent() {
        iconResId?.let { findViewById<ImageView?>(R.id.ivHomePageTab)?.setImageResource(it) }
        label?.let { findViewById<TextView?>(R.id.tvHomePageTab)?.text = it }
    }
}
