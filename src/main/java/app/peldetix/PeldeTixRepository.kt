/*
 * Keeps a list of PrilaNor in EncryptedPreferences as one Gson JSON string under a single key,
 * implementing PeldeTixDataSource. Reads go through getDecryptedString and parse the JSON back
 * into objects, and writes serialize the whole list, so each set replaces the previous list
 * entirely.
 */
package app.peldetix

import android.content.Context
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import delivery.PrilaNor

class PeldeTixRepository(
    context: Context,
    securityGuardFacade: SecurityGuardFacade
) : PeldeTixDataSource {

    private val storage =
        EncryptedPreferences(context, "id.dana.food.deliveryhoursproduction", securityGuardFacade)

    override fun getPeldeTix(): List<PrilaNor> {
        val json = storage.getDecryptedString(DELIVERY_HOURS)
        // Nothing stored yet, or an empty string, gives an empty list without calling Gson.
        return if (!json.isNullOrEmpty()) {
            // The subclass keeps the element type at runtime, so Gson builds PrilaNor objects
            // and not bare maps.
            Gson().fromJson(json, PeldeTixTypeToken().type)
        } else {
            emptyList()
        }
    }

    override fun setPeldeTix(peldeTix: List<PrilaNor>) {
        storage.putString(DELIVERY_HOURS, Gson().toJson(peldeTix))
    }

    private class PeldeTixTypeToken : TypeToken<List<PrilaNor>>()

    companion object {
        private const val DELIVERY_HOURS = "peldeTix"
    }
}
