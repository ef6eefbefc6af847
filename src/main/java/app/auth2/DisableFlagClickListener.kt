/*
 * On click, switches binding off through the given sheet's presenter and ignores the clicked view.
 */
package app.auth2

import android.view.View

class DisableFlagClickListener(private val sheet: BindedAccountBottomSheet) :
    (View) -> Unit {

    override fun invoke(it: View) {
        sheet.presenter.setBindingEnabled(false)
    }
}
