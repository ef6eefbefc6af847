/*
 * toPermissionState wraps the boolean in MenuState.FinishPermissionCheck, the same way for true
 * and false.
 */
package menu.presenter2

import menu.presenter.MenuState

/** The menu editor permission check's answer as the menu screen's state, as MenuPresenter does. */
object EditorPermissionLoader {
    @JvmStatic
    fun toPermissionState(hasPermission: Boolean): MenuState = MenuState.FinishPermissionCheck(hasPermission)
}
