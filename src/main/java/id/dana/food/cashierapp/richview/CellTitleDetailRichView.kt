/*
 * Gives the base class the title-detail cell layout, and fills both text views in one call.
 */
package id.dana.food.cashierapp.richview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.view.base.BaseRichView
import id.dana.kasir.R

class CellTitleDetailRichView : BaseRichView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun setTitleAndDetail(title: String, detail: String) {
        // With the safe calls, a missing view is skipped and nothing is thrown.
        findViewById<TextView>(R.id.tvTitle)?.text = title
        findViewById<TextView>(R.id.tvDetail)?.text = detail
    }

    override fun getLayout(): Int {
        return R.layout.view_title_detail_cell
    }

    override fun initViews() {
    }
}
