/*
 * UtilComponents checks the application context against this interface to reach the component.
 */
package di.component

/**
 * Implemented by the application object so the util component can be found from any Context.
 */
interface UtilComponentProvider {
    fun getUtilComponent(): UtilComponent
}
