package app.di

import app.di2.AppComponentImpl

/**
 * Implemented by the application object so the component can be found from any Context.
 */
interface CoreComponentProvider {
  fun getComponent(): AppComponentImpl
}
