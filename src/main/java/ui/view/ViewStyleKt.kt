package ui.view

import android.content.Context
import android.graphics.Color
import android.view.View
import colors.ColorResources

// Returns the pixel size of a dimension resource by ID.
fun View.dimenPx(resId: Int): Int {
    return context.resources.getDimensionPixelSize(resId)
}

// Resolves a color from the theme attribute when given, otherwise from the color resource.
fun resolveColor(context: Context, colorRes: Int? = null, attrRes: Int? = null, defaultColor: (() -> Number)? = null): Int {
    // attrRes takes precedence; colorRes is used only when no attribute is given.
    return if (attrRes != null) {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
        try {
            val color = typedArray.getColor(0, Color.TRANSPARENT)
            // A transparent or unresolved theme color counts as missing and falls back to
            // defaultColor, then to 0.
            if (color != Color.TRANSPARENT) color else defaultColor?.invoke()?.toInt() ?: 0
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            typedArray.recycle()
        }
    } else {
        ColorResources.getColor(context, colorRes ?: 0)
    }
}

// 公共方法，设置padding
fun View?.applyPadding(
    left: Int = this?.paddingLeft ?: 0,
    top: Int = this?.paddingTop ?: 0,
    right: Int = this?.paddingRight ?: 0,
    bottom: Int = this?.paddingBottom ?: 0
) {
    // A null receiver is ignored; omitted sides keep their current padding, and setPadding runs
    // only when a side changes.
    if (this != null && (left != paddingLeft || top != paddingTop || right != paddingRight || bottom != paddingBottom)) {
        setPadding(
            left,
            top,
            right,
            bottom
        )
    }
}
