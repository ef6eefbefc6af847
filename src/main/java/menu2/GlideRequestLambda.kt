/*
 * Supplies a Glide RequestManager for the holder's parent RecyclerView context, serving as a lazy
 * initializer.
 */
package menu2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Lazy glide request holder */
class GlideRequestLambda(private val holder: MenuAdapter.MenuViewHolder) : () -> RequestManager {
    override fun invoke(): RequestManager {
        return Glide.with(holder.parent.context)
    }
}
