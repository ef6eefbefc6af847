/*
 * Holds an account row's email, masked phone number and view type, plus the callbacks for its
 * bound and unbound states.
 */
package app.settings.model

import id.dana.food.cashierapp.settings.enum_.AccountDetailViewType

data class SettingDetailAccountModel(
        var email: String = "",
        var accountDetailViewType: AccountDetailViewType,
        var maskedPhoneNumber: String = "",
        val onBindedClickListener: () -> Unit,
        val onUnbindedClickListener: () -> Unit
)
