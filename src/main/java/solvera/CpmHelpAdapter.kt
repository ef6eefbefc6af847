/*
 * Shows a list of help steps in a RecyclerView, one row per CpmHelpStep. The adapter builds a
 * holder from the same layout for every row. Each holder's bind writes the step's title and
 * description into the row's text views. It then has Glide load the step's icon from its URL, with
 * a drawable looked up by the step's icon name shown while loading and on failure.
 */
package solvera

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseRecyclerAdapter
import app.ui.common.BaseViewHolder
import com.bumptech.glide.Glide
import id.dana.food.cashier.help.datasource.model.CpmHelpStep
import id.dana.kasir.R

/**
 * Every row uses the same view holder, so the view type is ignored and one layout serves all
 * items.
 */
class CpmHelpAdapter : BaseRecyclerAdapter<BaseViewHolder<CpmHelpStep>, CpmHelpStep>() {
    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        return CpmHelpViewHolder(parent)
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    class CpmHelpViewHolder(parent: RecyclerView) : BaseViewHolder<CpmHelpStep>(
        parent.context, R.layout
        .item_payment_cpm_help, parent) {
        @SuppressLint("DiscouragedApi")
        override fun bind(data: CpmHelpStep?) {
            // A null item leaves the row's previous text and image in place, since nothing is
            // cleared.
            data?.run {
                itemView.findViewById<TextView>(R.id.tvSolveRaTitle).text = title
                itemView.findViewById<TextView>(R.id.tvSolveRaDescription).text = description
                // Without a context no image load starts, and the ImageView keeps whatever it
                // showed before. getIdentifier looks the drawable up by name at run time and
                // returns 0 when the package has no drawable of that name.
                context?.let { context ->
                    // The bundled drawable serves as both placeholder and error image
                    val identifier = context.resources.getIdentifier(iconDrawable, "drawable",
                            context.packageName)
                    Glide.with(context)
                        .load(iconUrl)
                        .placeholder(identifier)
                        .error(identifier)
                        .into(itemView.findViewById<ImageView>(R.id.ivSolveRa))
                }
            }
        }

    }
}
