/*
 * Looks up the app-wide DanaFoodComponent from a Context's application object. The three extra
 * functions are plain aliases of that same lookup.
 */
package datacomponent

import android.content.Context

object DanaFoodComponents {

    @JvmStatic
    fun getDanaFoodComponent(context: Context?): DanaFoodComponent {
        val dataComponentProvider = context?.applicationContext
        // The application class must implement DanaFoodDataComponentProvider. A null context, or
        // any other application type, falls through to the exception.
        if (dataComponentProvider is DanaFoodDataComponentProvider) {
            return dataComponentProvider.getDataComponent()
        }
        throw IllegalStateException("DanaFoodDataComponent not correctly set")
    }

    // The screens reach the same lookup under this name too.
    @JvmStatic
    fun from(context: Context?): DanaFoodComponent = getDanaFoodComponent(context)

    @JvmStatic
    fun get(context: Context?): DanaFoodComponent = getDanaFoodComponent(context)

    @JvmStatic
    fun getFoodComponent(context: Context?): DanaFoodComponent = getDanaFoodComponent(context)
}
