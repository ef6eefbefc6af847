/*
 * Shows onboarding slides in a RecyclerView. Each model's title, description and icon fill one
 * inflated item_onboarding view. Models marked inactive also get a ribbon carrying two fixed
 * message lines.
 */
package onboarding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.OnboardingModel
import id.dana.food.danafoodapp.richview.RibbonView
import id.dana.kasir.R

class OnboardingAdapter(val models: List<OnboardingModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = models.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns OnboardingViewHolder.
        val onboardingViewHolder = holder as OnboardingViewHolder
        val onboardingModel = models[position]

        // The safe calls skip a field whose view is missing from the layout instead of failing.
        onboardingViewHolder.itemView.findViewById<TextView>(R.id.tvTitle)?.text = onboardingModel.title
        onboardingViewHolder.itemView.findViewById<TextView>(R.id.tvDescription)?.text = onboardingModel.description
        onboardingViewHolder.itemView.findViewById<ImageView>(R.id.ivSlideIcon)?.setImageResource(onboardingModel.icon)
        // Both branches set the ribbon's visibility because item views are recycled. Without that,
        // a view last bound to an inactive slide would keep showing the ribbon on an active one.
        if(!onboardingModel.isActive) {
            with(onboardingViewHolder.itemView.findViewById<RibbonView>(R.id.ribbonView)) {
                setRibbonLineTopText(context.getString(R.string.ribbon_top_line_message))
                setRibbonLineBottomText(context.getString(R.string.ribbon_bottom_line_message))
                findViewById<LinearLayout>(R.id.llRibbonView)?.visibility = View.VISIBLE
            }
        } else {
            onboardingViewHolder.itemView.findViewById<RibbonView>(R.id.ribbonView)
                    .findViewById<LinearLayout>(R.id.llRibbonView)?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_onboarding, parent, false)

        return OnboardingViewHolder(view)
    }

    inner class OnboardingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
