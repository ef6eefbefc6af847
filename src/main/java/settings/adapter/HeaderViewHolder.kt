/*
 * Puts a SettingModel's title into a settings header row; a null item returns early, so a recycled
 * row keeps its previous title.
 */
package settings.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.SettingModel
import app.ui.common.BaseViewHolder
import id.dana.kasir.R

class HeaderViewHolder(parent: RecyclerView) : BaseViewHolder<Any>(parent.context, R.layout.item_setting_header, parent) {
    override fun bind(data: Any?) {
        val settingModel = data as SettingModel? ?: return
        itemView.findViewById<TextView>(R.id.tvHeaderTitle)?.text = settingModel.title
    }
}
