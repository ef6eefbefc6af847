package contextutils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable of a resource id; 0 (no image) gives none. */
fun Context.drawable(resId: Int): Drawable? =
    if (resId == 0) null else ContextCompat.getDrawable(this, resId)
