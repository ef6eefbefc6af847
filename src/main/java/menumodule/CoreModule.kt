/*
 * Returns the core component it was given, unchanged, on every get(); it builds nothing.
 */
package menumodule

import app.di.CoreComponent
import javax.inject.Provider

/**
 * The menu list's graph: hands on the application's core component.
 */
class CoreModule(private val component: CoreComponent) : Provider<CoreComponent> {
    override fun get(): CoreComponent = component
}
