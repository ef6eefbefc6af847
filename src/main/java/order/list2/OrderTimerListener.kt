package order.list2

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import id.dana.kasir.R
import util.common.OrderCountdown
import colors.ColorResources

/**
 * A countdown callback that writes the remaining time into a NewOrderHolder's timer text. On
 * urgent ticks it recolours the timer card red and the icon and text white, and on finish it shows
 * 00:00.
 */
class OrderTimerListener(val holder: NewOrderHolder) : OrderCountdown.CountdownCallback {
    override fun onTick(
        timeLeft: String,
        isUrgent: Boolean,
    ) {
        // Urgent styling is reapplied on every urgent tick. Non-urgent ticks leave the existing
        // colours as they are.
        if (isUrgent) {
            // The card colour is set only when holder.context is non-null, while the icon and text
            // colours use holder.parent.context.
            holder.context?.let { holderContext ->
                holder.itemView.findViewById<CardView>(R.id.cvTimer)?.apply {
                    this.setCardBackgroundColor(ColorResources.getColor(holderContext, R.color.red_60))
                }
            }
            holder.itemView.findViewById<ImageView>(R.id.ivTimer).apply {
                this.setColorFilter(ColorResources.getColor(holder.parent.context, R.color.white))
            }
            holder.itemView.findViewById<TextView>(R.id.tvTimer).apply {
                this.setTextColor(ColorResources.getColor(holder.parent.context, R.color.white))
            }
        }
        // The time text updates on every tick, whether or not the tick is urgent.
        holder.itemView.findViewById<TextView>(R.id.tvTimer)?.apply {
            this.text = timeLeft
        }
    }

    override fun onFinish() {
        holder.itemView.findViewById<TextView>(R.id.tvTimer)?.apply {
            this.text = "00:00"
        }
    }
}
