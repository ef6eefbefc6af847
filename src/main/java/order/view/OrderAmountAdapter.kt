/*
 * Binds one order's line items into list rows, filling in the name, optional description and note,
 * quantity, formatted price and picture. The adapter copies its orderStatus into each holder when
 * the holder is created, and bind reads that copy. When the copy equals the closed status, the row
 * is drawn muted: grey text, a struck-through price and a half-transparent picture. The picture is
 * always requested through Glide, even when no item is passed to bind.
 */
package order.view

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import extensions.visible
import id.dana.food.danafoodapp.order.model.OrderStatusEnum
import id.dana.kasir.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import order.detail.OrderItemDetailModel
import colors.ColorResources
import com.bumptech.glide.request.RequestOptions
import util.common.CurrencyFormatter

class OrderAmountAdapter : BaseRecyclerAdapter<OrderAmountAdapter.OrderAmountHolder, OrderItemDetailModel>() {

    /**
     * Read only in onCreateViewHolder. Holders that already exist keep the value they were given,
     * so set this before the list creates its rows.
     */
    var orderStatus: String? = ""

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return OrderAmountHolder(parent, orderStatus)
    }

    /**
     * status is this holder's own copy of the adapter's orderStatus at creation time.
     */
    class OrderAmountHolder(parent: RecyclerView, var status: String?) : BaseViewHolder<OrderItemDetailModel>(parent.context, R.layout.view_order_item, parent) {

        override fun bind(t: OrderItemDetailModel?) {
            t?.apply {
                // A null status never equals the closed status string, so the muted styling is
                // skipped.
                if (status == OrderStatusEnum.CLOSED.status) {
                    itemView.findViewById<TextView>(R.id.tvOrderAmount)?.setTextColor(ColorResources.getColor(itemView.context, R.color.grey_40))
                    itemView.findViewById<TextView>(R.id.tvOrderName)?.setTextColor(ColorResources.getColor(itemView.context, R.color.grey_40))
                    itemView.findViewById<TextView>(R.id.tvOrderPrice)?.setTextColor(ColorResources.getColor(itemView.context, R.color.grey_40))
                    itemView.findViewById<TextView>(R.id.tvOrderNote)?.setTextColor(ColorResources.getColor(itemView.context, R.color.grey_40))
                    itemView.findViewById<TextView>(R.id.tvOrderDescription)?.setTextColor(ColorResources.getColor(itemView.context, R.color.grey_40))
                    // The OR keeps the view's existing paint flags and adds strike-through on top
                    // of them.
                    itemView.findViewById<TextView>(R.id.tvOrderPrice)?.setPaintFlags(itemView.findViewById<TextView>(R.id.tvOrderPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                    itemView.findViewById<ShapeableImageView>(R.id.ivOrderImage)?.alpha = 0.5f
                }
                itemView.findViewById<TextView>(R.id.tvOrderName)?.text = itemName
                // The description and note are shown only when non-empty, and hidden otherwise.
                if (itemDescription.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvOrderDescription)?.visible()
                    itemView.findViewById<TextView>(R.id.tvOrderDescription)?.text = itemDescription
                } else {
                    itemView.findViewById<TextView>(R.id.tvOrderDescription)?.visibility = View.GONE
                }
                if (itemNotes.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvOrderNote)?.visible()
                    itemView.findViewById<TextView>(R.id.tvOrderNote)?.text = itemNotes
                } else {
                    itemView.findViewById<TextView>(R.id.tvOrderNote)?.visibility = View.GONE
                }
                // The quantity is turned into a string and placed into the order_quantity
                // resource, for example quantity 2 is passed as "2".
                itemView.findViewById<TextView>(R.id.tvOrderAmount)?.text =  itemView.context.getString(R.string.order_quantity, itemQuantity.toString())
                // Formats the amount using the item's own currency, so rows can carry different
                // currencies.
                itemView.findViewById<TextView>(R.id.tvOrderPrice)?.text = CurrencyFormatter.formatCurrency(itemPrice.amount, itemPrice.currency)
            }
            // This sits outside t?.apply, so it also runs for a null item, loading an empty string
            // instead of a URL. The same drawable is used as the placeholder during loading and as
            // the image when loading fails.
            Glide.with(itemView.context)
                .load(t?.itemPictureUrl ?: "")
                .transition(DrawableTransitionOptions())
                .apply(RequestOptions().placeholder(R.drawable.ic_no_image_food).error(R.drawable.ic_no_image_food))
                .into(itemView.findViewById<ShapeableImageView>(R.id.ivOrderImage))
        }

    }

}
