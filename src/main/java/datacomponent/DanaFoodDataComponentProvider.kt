package datacomponent

import app.di2.AppComponentImpl

/**
 * Implemented by the application class to expose its data component.
 */
interface DanaFoodDataComponentProvider {

    fun getDataComponent(): AppComponentImpl
}
