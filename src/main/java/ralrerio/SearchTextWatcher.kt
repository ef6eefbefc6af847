/*
 * Shows the clear icon ivDefaultShopClear only while the search text is non-empty; the other two
 * TextWatcher callbacks are left empty.
 */
package ralrerio

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import id.dana.food.cashierapp.ralreRio.presentation.RalreRioListRichView
import id.dana.kasir.R

class SearchTextWatcher(private val view: RalreRioListRichView) : TextWatcher {
    override fun beforeTextChanged(oldText: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text counts as empty, since null?.isEmpty() != false is true, so the icon is
        // hidden; if the icon view is not found, nothing happens.
        view.findViewById<AppCompatImageView>(R.id.ivDefaultShopClear)?.visibility =
            if (newText?.isEmpty() != false) View.GONE else View.VISIBLE
    }

    override fun afterTextChanged(newText: Editable?) {
        // Do nothing
    }
}
