package core

import android.content.Context
import app.di.CoreComponent
import app.di.CoreComponentLocator

/**
 * The application's core component, found from this Context.
 */
fun Context.getCoreComponent(): CoreComponent = CoreComponentLocator.getCoreComponent(this)
