/*
 * Runs the given callback each time the view gains focus; losing focus does nothing.
 */
package ralrerio

import android.view.View

class SearchBarFocusListener(private val searchBarClickedListener: () -> Unit) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            searchBarClickedListener()
        }
    }
}
