/*
 * Lists settings rows of several kinds. Each model's SettingViewType ordinal serves as the
 * RecyclerView view type, and onCreateViewHolder maps it back to the matching holder. The adapter
 * can also find a row's position by menu action or by title.
 */
package settings

import androidx.recyclerview.widget.RecyclerView
import app.settings.model.SettingModel
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import id.dana.food.cashierapp.settings.enum_.SettingMenuAction
import id.dana.food.cashierapp.settings.enum_.SettingViewType
import settings.adapter.AccountDetailViewHolder
import settings.adapter.HeaderViewHolder
import settings.adapter.SettingViewHolder
import settings.adapter.ShimmerViewHolder
import settings.adapter.VersionViewHolder

class SettingAdapter : BaseRecyclerAdapter<BaseViewHolder<SettingModel>, SettingModel>() {
    override fun getItemViewType(position: Int): Int {
        // A missing item or a null viewType counts as ITEM, which onCreateViewHolder turns into a
        // SettingViewHolder.
        return getItem(position)?.viewType?.ordinal ?: SettingViewType.ITEM.ordinal
    }

    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return when(viewType) {
            SettingViewType.HEADER.ordinal -> {
                HeaderViewHolder(parent)
            }
            SettingViewType.SHIMMER.ordinal -> {
                ShimmerViewHolder(parent)
            }
            SettingViewType.ACCOUNT_DETAIL.ordinal -> {
                AccountDetailViewHolder(parent)
            }
            SettingViewType.APP_VERSION.ordinal -> {
                VersionViewHolder(parent)
            }
            else -> {
                SettingViewHolder(parent)
            }
        }
    }

    /**
     * Returns -1 when no row matches and null when the adapter has no item list.
     */
    fun indexOfAction(menuAction: SettingMenuAction) =
        items?.indexOfFirst { it.action == menuAction }

    fun indexOfName(name: String) =
            items?.indexOfFirst { it.title == name }

}
