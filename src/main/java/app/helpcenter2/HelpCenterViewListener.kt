/*
 * Sends the view's call-centre click to the fragment's phone-permission request and ignores
 * plain-text changes.
 */
package app.helpcenter2

import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView

class HelpCenterViewListener(private val fragment: HelpCenterBottomSheetFragment) :
    HelpCenterView.HelpCenterCallback {

    override fun onPlainTextChanged(plainText: Boolean) {
    }

    override fun onCallCenterClicked() {
        fragment.callPhonePermission.request()
    }
}
