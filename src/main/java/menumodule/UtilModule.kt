/*
 * Returns the util component it was given, unchanged, on every get(); it builds nothing.
 */
package menumodule

import di.component.UtilComponent
import javax.inject.Provider

/**
 * The menu list's graph: hands on the application's util component.
 */
class UtilModule(private val component: UtilComponent) : Provider<UtilComponent> {
    override fun get(): UtilComponent = component
}
