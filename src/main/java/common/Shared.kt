package common

import app.support.StyleableAttrs
import id.dana.kasir.R

/** Lookups the rich views share: their styleable attribute sets and the provision check. */
object Shared {
    /** The attributes TotalReportView reads; index 0 is its separator background. */
    @JvmField
    val totalReportViewAttrs: IntArray = R.styleable.TotalReportView

    /** The value a component handed out, failing when it is null. */
    @JvmStatic
    fun <T> requireNonNull(value: T?): T = StyleableAttrs.checkNotNull(value)!!
}
