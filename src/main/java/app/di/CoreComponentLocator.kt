package app.di

import android.content.Context

object CoreComponentLocator {
  @JvmStatic
  fun getCoreComponent(context: Context?): CoreComponent {
    // Fails with IllegalStateException when context is null or its application does not implement
    // the provider.
    check(context?.applicationContext is CoreComponentProvider) { "CoreComponent not correctly set" }
    val provider = context?.applicationContext as CoreComponentProvider
    return provider.getComponent()
  }
}
