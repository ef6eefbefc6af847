package menu2

import com.bumptech.glide.k_2

/** Lazy glide request holder */
class GlideRequestLambda(private val holder: MenuAdapter.MenuViewHolder) : () -> k_2 {
    /**
     * Called once, on the first access of the lazy glideRequest in MenuViewHolder.
     */
    override fun invoke(): k_2 {
        return com.bumptech.glide.b_2.e(holder.parent.context)
    }
}
