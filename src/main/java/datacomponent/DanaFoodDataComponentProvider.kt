/*
 * Implemented by the application object so DanaFoodComponents can fetch the component.
 */
package datacomponent

interface DanaFoodDataComponentProvider {

    fun getDataComponent(): DanaFoodComponent
}
