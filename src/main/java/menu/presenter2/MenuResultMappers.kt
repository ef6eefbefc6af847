package menu.presenter2

import menu.presenter.MenuState

/** Whether the menu discount feature is on, as the menu screen's state. */
fun Boolean.toDiscountState(): MenuState = MenuState.FinishMenuDiscountCheck(this)

/** A failed menu update as the menu screen's state, carrying the error message. */
fun Throwable.toUpdateError(): MenuState = MenuState.Failed(message.toString())
