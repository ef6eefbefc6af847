package app.presentation

import id.dana.food.cashierapp.changePassword.presentation.ChangePasswordActivity
import merchant.MerchantPresenter

/** The change-password screen's presenter, as its state observer calls it. */
val ChangePasswordActivity.viewModel: MerchantPresenter
    get() = getViewModel()
