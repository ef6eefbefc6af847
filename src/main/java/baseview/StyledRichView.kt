/*
 * Because the base init calls the three abstract methods, subclass overrides must not read
 * properties the subclass initialises in its own body; those would still hold default values.
 */
package baseview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A rich view styled from its XML attributes: the constructor inflates the layout, reads the
 * style attributes and then applies the separator style, before subclass fields are initialised.
 */
abstract class StyledRichView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        // Inflating first lets both styling steps reach the inflated children.
        View.inflate(context, getLayout(), this)
        applyStyleAttributes(attrs)
        applySeparatorStyle()
    }

    abstract fun getLayout(): Int

    abstract fun applyStyleAttributes(attrs: AttributeSet?)

    abstract fun applySeparatorStyle()
}
