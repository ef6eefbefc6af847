/*
 * Shows a header entry made of an icon and a title read from XML attributes, with an optional
 * shimmer skeleton over it. parseAttributes stores title and iconRes, and initViews pushes them
 * into the child views. Every child lookup goes through findCachedView, which keeps found views in
 * an id-keyed map.
 */
package id.dana.food.cashierapp.homepage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.base.BaseRichView
import id.dana.kasir.R
import com.ethanhua.skeleton.ViewSkeletonScreen
import app.support.StyleableAttrs

class HeaderEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    /**
     * Maps view ids to views already found; only non-null lookups are stored.
     */
    val viewCache = mutableMapOf<Int, View>()

    var title: String? = ""
    @DrawableRes var iconRes: Int? = null

    var skeleton: ViewSkeletonScreen? = null

    override fun getLayout(): Int = R.layout.view_header_entry

    /**
     * A missing title attribute gives null, so initViews skips the title.
     */
    override fun parseAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HeaderEntryView,
            0,
            0
        ).apply {
            try {
                // Styleable indices: 1 = title, 0 = icon
                title = getString(1)
                // The default of 0 means iconRes is 0, not null, when no icon is set, so the let
                // in initViews still runs.
                iconRes = getResourceId(0, 0)
            } finally {
                // Recycling in finally releases the TypedArray even if a read throws.
                recycle()
            }
        }
    }

    override fun initViews() {
        // The nullable casts let a missing child view turn the call into a no-op.
        iconRes?.let { (findCachedView(R.id.ivIcon) as AppCompatImageView?)?.setImageResource(it) }
        title?.let { (findCachedView(R.id.tvTitle) as TextView?)?.setText(it) }
    }

    fun showSkeleton() {
        // ViewSkeletonScreen overlays clHeaderEntry with the skeleton layout; the built instance is kept in
        // skeleton so it can be referenced later.
        val builder = ViewSkeletonScreen.Builder(findCachedView(R.id.clHeaderEntry) as ConstraintLayout?)
        builder.load(R.layout.view_header_entry_skeleton)
        // The shimmer sweeps over 1500 ms at a 20-degree angle, tinted with blue_50.
        builder.duration(1500)
        builder.shimmer(true)
        builder.color(R.color.blue_50)
        builder.angle(20)
        skeleton = builder.build()
    }

    // initViews runs from the base constructor, before viewCache is set: then the view is looked up uncached.
    fun findCachedView(@IdRes id: Int): View? {
        // Typed as nullable so the lookup still works while the field is not yet set.
        val cache = viewCache as MutableMap<Int, View>?
        return cache?.get(id) ?: findViewById<View>(id)?.also { cache?.put(id, it) }
    }
}
