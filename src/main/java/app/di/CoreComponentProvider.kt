/*
 * The application object implements this to give CoreComponentLocator its CoreComponent.
 */
package app.di

interface CoreComponentProvider {
  fun getComponent(): CoreComponent
}
