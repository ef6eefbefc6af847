/*
 * On click, asks the given sheet's presenter to clear the binding and ignores the view.
 */
package app.auth2

import android.view.View

class ResetClickListener(private val sheet: BindedAccountBottomSheet) :
    (View) -> Unit {

    override fun invoke(it: View) {
        sheet.presenter.onClearBindingRequested()
    }
}
