/*
 * Binds a SettingModel into a generic settings row: the title is always written, and the model's
 * type decides whether the action icon or the info text appears.
 */
package settings.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.SettingModel
import app.ui.common.BaseViewHolder
import id.dana.food.cashierapp.settings.model.SettingType
import id.dana.kasir.R

class SettingViewHolder(parent: RecyclerView) : BaseViewHolder<Any>(parent.context, R.layout.item_setting, parent) {
    override fun bind(data: Any?) {
        val settingModel = data as SettingModel? ?: return
        itemView.findViewById<TextView>(R.id.tv_title)?.text = settingModel.title
        // ACTION shows only the icon, INFO shows only the text, and any other type hides both; the
        // info text is written even while hidden.
        itemView.findViewById<ImageView>(R.id.iv_action)?.visibility =
            if (settingModel.type == SettingType.ACTION) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_info)?.visibility =
            if (settingModel.type == SettingType.INFO) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_info)?.text = settingModel.info
    }
}
