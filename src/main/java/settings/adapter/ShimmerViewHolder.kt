/*
 * Fills a placeholder settings row with shimmering grey skeletons over its title and action views.
 * The shared showShimmer helper sets how each skeleton looks.
 */
package settings.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.model.SettingModel
import app.ui.common.BaseViewHolder
import id.dana.kasir.R

class ShimmerViewHolder(parent: RecyclerView) : BaseViewHolder<Any>(parent.context, R.layout.item_setting_shimmer, parent) {

    override fun bind(data: Any?) {

        // No field of the model is read, so the row looks the same for null or for any
        // SettingModel.
        val settingModel = data as SettingModel?
        val view = itemView

        showShimmer(view.findViewById(R.id.vTitleShimmer))
        showShimmer(view.findViewById(R.id.vActionShimmer))
    }

    companion object {
        @JvmStatic
        fun showShimmer(view: View?) {
            // A missing view is skipped, so no skeleton is built on null.
            if (view != null) {
                // builds and shows a shimmering skeleton over the view
                val builder = com.ethanhua.skeleton.ViewSkeletonScreen.Builder(view)
                builder.load(R.layout.view_default_skeleton_grey)
                builder.duration(1500)
                builder.shimmer(true)
                builder.color(R.color.shimmeringWhite)
                builder.angle(20)
                builder.show()
            }
        }
    }

}
