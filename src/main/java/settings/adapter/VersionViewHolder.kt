/*
 * Binds a SettingModel into the app version row, filling the title and info text and showing the
 * new-version label only while newVersionAvailable is true.
 */
package settings.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.SettingModel
import app.ui.common.BaseViewHolder
import id.dana.kasir.R

class VersionViewHolder(parent: RecyclerView) : BaseViewHolder<Any>(parent.context, R.layout.item_setting_version, parent) {
    override fun bind(data: Any?) {
        // A null item returns early, so the recycled row keeps its previous values.
        val settingModel = data as SettingModel? ?: return
        itemView.findViewById<TextView>(R.id.tvTitle)?.text = settingModel.title
        itemView.findViewById<TextView>(R.id.tvInfo)?.text = settingModel.info
        itemView.findViewById<TextView>(R.id.tvNewVersion)?.visibility =
            if (settingModel.newVersionAvailable) View.VISIBLE else View.GONE
    }
}
