package menu2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager as k_2

/** Lazy glide request holder */
class GlideRequestLambda(private val holder: MenuAdapter.MenuViewHolder) : () -> k_2 {
    /**
     * Called once, on the first access of the lazy glideRequest in MenuViewHolder.
     */
    override fun invoke(): k_2 {
        return Glide.with(holder.parent.context)
    }
}
