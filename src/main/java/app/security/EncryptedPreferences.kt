/*
 * Stores strings and booleans in private SharedPreferences, passing each value through the
 * SecurityGuard dynamic encryption component on write and through its decryption on read. The
 * facade supplies the Context given to SecurityGuardManager, and building the facade runs the SDK
 * initializer, so initialization happens before any instance exists. Booleans are stored as their
 * string form and parsed back after decryption.
 */
package app.security

import android.content.Context
import android.content.SharedPreferences

import com.alibaba.wireless.security.open.SecurityGuardManager

class EncryptedPreferences(
    context: Context,
    prefName: String,
    val securityGuard: SecurityGuardFacade,
) {
    val prefs: SharedPreferences =
        context.getSharedPreferences(
            prefName,
            Context.MODE_PRIVATE,
        )

    fun clear() {
        prefs.edit().clear().apply()
    }

    fun putString(
        key: String,
        value: String,
    ) {
        val editor = prefs.edit()

        val encryptedValue =
            try {
                // use SecurityGuardManager
                val securityGuardManager = SecurityGuardManager.getInstance(securityGuard.context)
                // get the encryption component
                val dynamicDataEncryptComp =
                    securityGuardManager?.dynamicDataEncryptComp

                // encrypt with the component, empty if unavailable
                securityGuardManager?.let {
                    // If the manager or the component is null, or encryption throws, an empty
                    // string is written, and getDecryptedString later reports it as null.
                    dynamicDataEncryptComp?.dynamicEncryptDDp(value)
                } ?: ""
            } catch (e: Exception) {
                e.message
                ""
            }

        editor.putString(key, encryptedValue).apply()
    }

    fun getDecryptedString(key: String): String? {
        val encryptedValue = prefs.getString(key, "")
        // A missing key and a stored empty string both give null here, without calling the SDK.
        if (encryptedValue.isNullOrEmpty()) return null

        return try {
            // use SecurityGuardManager
            val securityGuardManager = SecurityGuardManager.getInstance(securityGuard.context)
            // get the encryption component
            val dynamicDataEncryptComp =
                securityGuardManager?.dynamicDataEncryptComp

            // decrypt with the component
            securityGuardManager?.let {
                dynamicDataEncryptComp?.dynamicDecryptDDp(encryptedValue)
            }
        } catch (e: Exception) {
            e.message
            null
        }
    }

    fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        putString(key, value.toString())
    }

    fun getBoolean(
        key: String,
        default: Boolean,
    ): Boolean? =
        try {
            // toBoolean gives true only for "true" in any letter case, so any other decrypted text
            // gives false, and a missing key gives null rather than default.
            getDecryptedString(key)?.toBoolean()
        } catch (e: Exception) {
            default
        }
}
