/*
 * Keeps the default-amount list and its feature flag in encrypted preferences. The list is written
 * as a JSON string through Gson and parsed back the same way. Reads fall back to built-in values
 * when nothing is stored: the feature counts as enabled and the list as the four defaults.
 */
package app.defaultamount

import android.content.Context
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DefaultAmountStore(context: Context, securityGuardFacade: SecurityGuardFacade): DefaultAmountRepository {
  val storage: EncryptedPreferences = EncryptedPreferences(context, STORAGE_NAME, securityGuardFacade)

   override fun setFeatureEnabled(isEnabled: Boolean) {
    storage.putBoolean(KEY_FEATURE, isEnabled)
  }

   override fun getDefaultAmounts(): List<String> {
    val data = storage.getDecryptedString(KEY_AMOUNTS)
    // Null or empty stored text returns defaultAmounts; otherwise the TypeToken supplies
    // List<String> so Gson can parse the generic list.
    return if (data.isNullOrEmpty()) defaultAmounts else Gson().fromJson(data!!, DefaultAmountListType().type) as List<String>
  }

   override fun isFeatureEnabled(): Boolean = storage.getBoolean(KEY_FEATURE, true) ?: true

   override fun setDefaultAmounts(defaultAmounts: List<String>) {
    storage.putString(KEY_AMOUNTS, Gson().toJson(defaultAmounts))
  }

  private class DefaultAmountListType : TypeToken<List<String>>()

  companion object {
    private const val STORAGE_NAME = "id.dana.food.defaultamountproduction"
    private const val KEY_AMOUNTS: String = "defaultamount"
    private const val KEY_FEATURE: String = "defaultamount_feature"
    val defaultAmounts = listOf("25000", "50000", "100000", "250000")
  }
}
