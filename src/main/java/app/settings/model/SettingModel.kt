/*
 * Describes one settings list entry: a required title, with an optional type, info text, action
 * and nested account details. It defaults to the ITEM view type with no new-version flag.
 */
package app.settings.model

import id.dana.food.cashierapp.settings.enum_.SettingMenuAction
import id.dana.food.cashierapp.settings.enum_.SettingViewType
import id.dana.food.cashierapp.settings.model.SettingType

data class SettingModel(
        val title: String,
        val type: SettingType? = null,
        val info: String = "",
        val action: SettingMenuAction? = null,
        var viewType: SettingViewType = SettingViewType.ITEM,
        val settingDetailAccountModel: SettingDetailAccountModel? = null,
        var newVersionAvailable: Boolean = false
)
