/*
 * Holds the shared fields of a dialog-backed view: its context, mode, typed element, view and
 * dialog, plus default cancel settings.
 */
package app.view.base

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

abstract class BaseView<E>(
    @JvmField val context: Context,
    @JvmField val mode: Int,
    element: Any?
) {
    @JvmField
    var view: View? = null

    @JvmField
    var config: MaterialDialog? = null

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val element: E = element as E

    /**
     * Both cancel options default to true.
     */
    open class Settings {
        @JvmField
        var cancelable = true

        @JvmField
        var cancelOnTouchOutside = true
    }
}
