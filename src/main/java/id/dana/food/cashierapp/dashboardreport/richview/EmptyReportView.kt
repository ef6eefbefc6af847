/*
 * Inflates the empty report layout; initViews binds nothing, so the view shows only what the
 * layout holds.
 */
package id.dana.food.cashierapp.dashboardreport.richview

import android.content.Context
import android.util.AttributeSet
import app.view.base.BaseRichView
import id.dana.kasir.R

/**
 * Representation of a rich empty report view.
 */
class EmptyReportView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseRichView(context, attrs, 0) {

    override fun getLayout() = R.layout.view_empty_report

    override fun initViews() {

    }

}
