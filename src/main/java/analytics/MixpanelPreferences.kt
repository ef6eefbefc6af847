/*
 * Reads the Mixpanel token from resources and keeps the alias-made flag in private shared
 * preferences.
 */
package analytics

import android.content.Context
import id.dana.kasir.R
import javax.inject.Inject

/**
 * The app's Mixpanel settings: the project token (a resource) and whether an alias was already made
 * for this install (kept in shared preferences).
 */
class MixpanelPreferences @Inject constructor(private val context: Context) {

    val token: String
        get() = context.getString(R.string.mixpanel_token)

    /**
     * Every read and write opens the same preferences file; the flag defaults to false, and
     * apply() writes it asynchronously.
     */
    var aliasExists: Boolean
        get() = context.getSharedPreferences("mixpanel_preferences", Context.MODE_PRIVATE)
            .getBoolean("alias_exists", false)
        set(value) = context.getSharedPreferences("mixpanel_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("alias_exists", value).apply()
}
