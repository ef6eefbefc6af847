/*
 * Extension functions that forward to each target's own method or field, so the shared observer
 * can use one call per target; none of them holds state.
 */
package app.helpcenter2

import help.center.HelpCenterState
import id.dana.food.cashierapp.helpcenter.presentation.HelpCenterView
import menu.presenter.MenuState
import menu.presenter2.ResultViewFragment
import ui.loading.LoadingDialog

/**
 * Binding helpers the shared help-centre observer calls on its targets.
 */

/** Hands a help centre state to the view, which fills in its contact details on success. */
fun HelpCenterView.Companion.bindViewState(view: HelpCenterView, state: HelpCenterState) {
    view.onViewStateChanged(state)
}

/** Shows the loading dialog with its spinning logo, once; a dialog already shown stays as it is. */
fun LoadingDialog.showWithText() {
    if (!dialog.isShowing) {
        dialog.show()
        // Starting the logo inside the check keeps repeat calls from restarting its animation.
        binding.logoProgressView.startLoading()
    }
}

/** Hides the loading dialog and stops its logo, while the activity is alive. */
fun LoadingDialog.hide() = dismiss2()

/** Renders a menu state on the result screen. */
fun ResultViewFragment.render(state: MenuState) = renderState(state)
