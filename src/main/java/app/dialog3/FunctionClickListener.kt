/*
 * Adapts a Kotlin function into View.OnClickListener, passing each clicked view through unchanged.
 */
package app.dialog3

import android.view.View

class FunctionClickListener(
    val callback: (View?) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        callback.invoke(view)
    }
}
