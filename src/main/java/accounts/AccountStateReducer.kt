package accounts

import app.userdata.UserData
import settings.SettingsItem

/** Folds the loaded user into the settings list's account row. */
object AccountStateReducer {
    /** The account row shows the user's merchant name as its info; the rest of the row is kept. */
    @JvmStatic
    fun reduce(mapper: AccountStateMapper, item: SettingsItem, user: UserData): SettingsItem =
        item.copy(info = user.merchantName)
}
