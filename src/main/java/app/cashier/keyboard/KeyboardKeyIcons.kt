/*
 * Keyboard layout that, while its XML keys are created, remembers the key whose first code is
 * KEYCODE_DONE. It later swaps that key's icon to match an editor's IME action. updateEnterIcon
 * changes nothing when no such key was recorded, and icons load from the stored context, giving
 * null without one.
 */
package app.cashier.keyboard

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.inputmethodservice.Keyboard
import android.view.inputmethod.EditorInfo
import id.dana.kasir.R

class KeyboardKeyIcons @JvmOverloads constructor(
    context: Context,
    xmlLayoutResId: Int,
    var imeAction: Int = EditorInfo.IME_NULL
) : Keyboard(context, xmlLayoutResId) {

    private var enterKey: Key? = null
    private var context: Context? = context

    private fun getActionIcon(iconId: Int): Drawable? {
        val safeContext = context ?: return null
        return androidx.core.content.ContextCompat.getDrawable(safeContext, iconId)
    }

    fun updateEnterIcon(imeAction: Int) {
        enterKey?.let { key ->
            key.icon = when (imeAction and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                EditorInfo.IME_ACTION_GO -> getActionIcon(R.drawable.ic_key_next)
                EditorInfo.IME_ACTION_NEXT -> getActionIcon(R.drawable.ic_key_next)
                EditorInfo.IME_ACTION_DONE -> getActionIcon(R.drawable.ic_key_done)
                EditorInfo.IME_ACTION_SEARCH -> getActionIcon(R.drawable.ic_key_search)
                EditorInfo.IME_ACTION_SEND -> getActionIcon(R.drawable.ic_key_send)
                else -> getActionIcon(R.drawable.ic_key_return)
            }
        }
    }

    override fun createKeyFromXml(
        res: Resources?, parent: Row?,
        x: Int, y: Int, parser: XmlResourceParser?
    ): Key {
        val key = Key(res, parent, x, y, parser)
        if (key.codes[0] == KEYCODE_DONE) {
            enterKey = key
        }
        return key
    }
}
