/*
 * Static mappers that turn a scanner error, or the answer to a menu or food update, into the state
 * the screen renders. Success is judged by an exact match of the result message with the SUCCESS
 * message text.
 */
package app.cashier.actions

import app.cashier.error.IntroException
import app.cashier.scanner.CashInScannerViewModel
import app.state.ShopState
import app.telvetro.ViewState
import food.menudetail.MenuDetailPresenter
import id.dana.food.basenetwork.model.BaseResponse
import id.dana.food.danafooddata.managemenu.datasource.network.model.request.UpdateFoodResult
import id.dana.food.danafooddata.managemenudetail.datasource.network.model.UpdateFoodDetailResult
import id.dana.food.danafoodapp.ResultMessageType
import menu.presenter2.MenuPresenter
import menu.presenter.MenuState

/** A failed QR decode as the scanner's state (as the scanner view model maps its own errors). */
internal object DecodeQrCodeErrors {
    /** IntroException shows as Cancelled (an invalid-QR tooltip); anything else is Failed. */
    @JvmStatic
    fun onError(viewModel: CashInScannerViewModel, throwable: Throwable): ViewState =
        if (throwable is IntroException) ViewState.Cancelled else ViewState.Failed(throwable)
}

/** A menu availability update's answer as the menu screen's state (as MenuPresenter.trackEvent maps it). */
internal object UpdateMenuResults {
    @JvmStatic
    fun onFoodUpdated(presenter: MenuPresenter, result: UpdateFoodResult): MenuState =
        if (result.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message) {
            // Only an exact match with the SUCCESS message dismisses; a null result info or any
            // other message gives Failed.
            MenuState.Dismissed
        } else {
            // A missing message still yields Failed, with no text in it.
            MenuState.Failed(result.resultInfo?.resultMsg ?: "")
        }
}

/** A food detail update's answer as the detail screen's state (as MenuDetailPresenter.showPage maps it). */
object UpdateFoodDetailResults {
    @JvmStatic
    fun onResponse(presenter: MenuDetailPresenter, response: BaseResponse<*>): ShopState {
        // The body is cast without a check, so a response carrying another body type throws
        // ClassCastException.
        val body = response.body as UpdateFoodDetailResult
        // This follows the same rule as the menu mapper: an exact SUCCESS message means the food
        // was updated.
        return if (body.resultInfo?.resultMsg == ResultMessageType.SUCCESS.message) {
            ShopState.FoodUpdated
        } else {
            // orEmpty keeps the failure message non-null when the answer carries none.
            ShopState.Failed(failureMessage = body.resultInfo?.resultMsg.orEmpty())
        }
    }
}
