package menu2

import android.widget.CompoundButton
import food.menu.model.MenuModel

/** Listener for menu item checkbox */
class MenuCheckListener(private val item: MenuModel, private val holder: MenuAdapter.MenuViewHolder) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Update the item status
        item.active = isChecked

        // Notify adapter of the click event
        if (holder.adapterPosition >= 0) {
            holder.listener?.onItemClick(holder.adapterPosition)
        }
    }
}
