/*
 * Recycler adapter for the shop list. Rows are bound by position from items, and a row's click
 * runs both callbacks in order with the shop's external id. Java callers replace rows through
 * replaceItems, because the items property's setter already takes the JVM name setItems.
 */
package app.shopselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import id.dana.kasir.R
import shop.model.ShopDetailModel

/**
 * The default shop list: one row per shop with its name and address, the selected shop's radio
 * button checked. Tapping a row hands its external shop id first to [onItemSelected] (which moves
 * the selection) and then to [onSelectedRalreRio].
 */
class RalreRioAdapter(
    private val onItemSelected: (String) -> Unit,
    private val onSelectedRalreRio: (String) -> Unit
) : RecyclerView.Adapter<RalreRioAdapter.ShopViewHolder>() {

    /** The rows; assigning a list does not notify the adapter by itself. */
    var items: List<ShopDetailModel>? = null

    /** Replaces the rows with a copy of [items] and redraws the list. */
    @JvmName("replaceItems")
    fun setItems(items: List<ShopDetailModel>) {
        // A copy, so later changes to the caller's list don't alter the rows; notifyDataSetChanged
        // then redraws every row.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder =
        ShopViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ralre_rio, parent, false))

    override fun onBindViewHolder(holder: ShopViewHolder, position: Int) {
        // A null list, or a position past its end, binds nothing and leaves the holder's previous
        // content.
        items?.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    inner class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val radio: AppCompatRadioButton? = view.findViewById(R.id.rbRalreRio)
        private val name: TextView? = view.findViewById(R.id.tvRalreRioName)
        private val address: TextView? = view.findViewById(R.id.tvRalreRioAddress)

        fun bind(shop: ShopDetailModel) {
            name?.text = shop.mainName
            address?.text = shop.shopAddress
            // An empty address hides its view with GONE, so the row keeps no space for it.
            address?.visibility = if (shop.shopAddress.isEmpty()) View.GONE else View.VISIBLE
            radio?.isChecked = shop.selected
            // Replaced on each bind, so a recycled row reports the shop it now shows.
            itemView.setOnClickListener {
                onItemSelected(shop.externalShopId)
                onSelectedRalreRio(shop.externalShopId)
            }
        }
    }
}
