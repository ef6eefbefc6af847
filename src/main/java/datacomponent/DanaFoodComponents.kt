package datacomponent

import android.content.Context

object DanaFoodComponents {

    @JvmStatic
    fun getDanaFoodComponent(context: Context?): DanaFoodComponent {
        val dataComponentProvider = context?.applicationContext
        if (dataComponentProvider is DanaFoodDataComponentProvider) {
            return dataComponentProvider.getDataComponent()
        }
        throw IllegalStateException("DanaFoodDataComponent not correctly set")
    }
}
