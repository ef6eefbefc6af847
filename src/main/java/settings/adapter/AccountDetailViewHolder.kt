/*
 * Fills a settings row with the account's email and masked phone number, and shows one of two
 * account controls chosen by the detail model's view type. Each control gets its own click
 * listener, built from the same model with a different integer code.
 */
package settings.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ViewClickHandler
import app.clicks.ViewClickRouter
import app.settings.model.SettingModel
import app.ui.common.BaseViewHolder
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.food.cashierapp.settings.enum_.AccountDetailViewType
import id.dana.kasir.R

class AccountDetailViewHolder(parent: RecyclerView) : BaseViewHolder<Any>(parent.context, R.layout.item_setting_account_detail, parent) {
    override fun bind(data: Any?) {
        // A null item returns early and leaves the previous values in place, which matters because
        // rows are recycled.
        val settingModel = data as SettingModel? ?: return
        itemView.findViewById<TextView>(R.id.tvAccountDetailEmail)?.text = settingModel.settingDetailAccountModel?.email

        itemView.findViewById<DanaButtonPrimaryView>(R.id.btnUnbindedAccount)?.setOnClickListener(
            ViewClickRouter(settingModel, 9)
        )
        itemView.findViewById<ConstraintLayout>(R.id.clBindedButton)?.setOnClickListener(
            ViewClickHandler(settingModel, 8)
        )
        // BINDED shows only the bound layout and UNBINDED only the button. A null detail model, or
        // any other type, hides both.
        itemView.findViewById<ConstraintLayout>(R.id.clBindedButton)?.visibility =
            if (settingModel.settingDetailAccountModel?.accountDetailViewType == AccountDetailViewType.BINDED) View.VISIBLE else View.GONE
        itemView.findViewById<DanaButtonPrimaryView>(R.id.btnUnbindedAccount)?.visibility =
            if (settingModel.settingDetailAccountModel?.accountDetailViewType == AccountDetailViewType.UNBINDED) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tvPhoneNumber)?.text =
            settingModel.settingDetailAccountModel?.maskedPhoneNumber
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
