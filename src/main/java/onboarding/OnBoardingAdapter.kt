/*
 * Binds a list of Introduction pages to a RecyclerView, one item_introduction view per entry.
 * onCreateViewHolder inflates the view and keeps the parent's Context, which binding needs to load
 * images with Glide. Each bind sets the title and description, shows either a drawable resource or
 * a remote image, and resizes the icon to an imageSize square.
 */
package onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import id.dana.kasir.R
import introduction.Introduction

class OnBoardingAdapter(private val imageSize: Int) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the latest parent in onCreateViewHolder; while it is null, URL images are not
     * loaded.
     */
    private var context: Context? = null

    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    var items: List<Introduction> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OnBoardingViewHolder
        val onBoardingModel = items[position]
        viewHolder.itemView.findViewById<TextView>(R.id.tvDescription)
                ?.text = onBoardingModel.description
        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle)
                ?.text = onBoardingModel.title

        // A resource id takes precedence; imageUrl is used only when the id is null, with
        // ic_image_error shown while loading and on failure.
        if (onBoardingModel.imageResourceId != null){
            viewHolder.itemView.findViewById<ImageView>(R.id.ivIcon)
                    ?.setImageResource(onBoardingModel.imageResourceId!!)
        } else {
            context?.let {
                val cm = onBoardingModel.imageUrl
                Glide.with(it).load(cm).placeholder(
                        R.drawable.ic_image_error
                ).error(R.drawable.ic_image_error)
                        .into(viewHolder.itemView.findViewById<ImageView>(R.id.ivIcon))
            }
        }

        val layoutParams = viewHolder.itemView.findViewById<ImageView>(R.id.ivIcon).layoutParams
        layoutParams.height = imageSize
        layoutParams.width = imageSize
        viewHolder.itemView.requestLayout()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_introduction, parent, false)
        return OnBoardingViewHolder(
            view
        )
    }

    inner class OnBoardingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
