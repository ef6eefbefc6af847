package z

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Drawable lookup the keyboard's key icons call as z.a_2.d(context, id): the drawable with that
 * resource id, or null when there is none.
 */
object a_2 {
    @JvmStatic
    fun d(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
