package transactiondetail2

import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.kasir.R
import transactiondetails.model.ObtaTroModel

/**
 * The header layout is static, so there is nothing to bind.
 */
class HeaderViewHolder(parent: RecyclerView): BaseViewHolder<ObtaTroModel>(parent.context, R.layout.view_transaction_detail_payment_header_viewholder, parent) {
    override fun bind(data: ObtaTroModel?) {

    }
}
