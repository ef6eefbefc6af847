/*
 * Finds the CoreComponent through the application object, which must implement
 * CoreComponentProvider. Every lookup name goes through one check-and-cast.
 */
package app.di

import android.content.Context

class CoreComponentLocator {
 companion object {
  @JvmStatic
  fun getCoreComponent(context: Context?): CoreComponent {
    // A null context also fails this check, so callers get an IllegalStateException with this
    // message rather than a NullPointerException.
    check(context?.applicationContext is CoreComponentProvider) { "CoreComponent not correctly set" }
    val provider = context?.applicationContext as CoreComponentProvider
    return provider.getComponent()
  }

  // The screens reach the same lookup under these names too.
  @JvmStatic
  fun get(context: Context?): CoreComponent = getCoreComponent(context)

  @JvmStatic
  fun from(context: Context?): CoreComponent = getCoreComponent(context)

  @JvmStatic
  fun coreComponent(context: Context?): CoreComponent = getCoreComponent(context)

  @JvmStatic
  fun getCashierBase(context: Context?): CoreComponent = getCoreComponent(context)
}
}
