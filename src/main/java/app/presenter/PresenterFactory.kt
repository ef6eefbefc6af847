/*
 * Builds ViewModel instances for ViewModelProvider from a map of class keys to injection
 * providers. It looks up the requested class exactly first, and only if that fails does it fall
 * back to a registered subtype.
 */
package app.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class PresenterFactory(
    val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]

        // Fall back to the first registered class that is a subtype of the requested one
        if (creator == null) {
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        // Reached when neither an exact key nor a subtype key matches, which includes an empty
        // map.
        if (creator == null) {
            throw IllegalArgumentException("Unknown model class $modelClass")
        }

        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

}
