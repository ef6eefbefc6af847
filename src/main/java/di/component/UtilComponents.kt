/*
 * Finds the application's util component from any Context by going through its application
 * context, so activities and services reach the same instance.
 */
package di.component

import android.content.Context

object UtilComponents {
    @JvmStatic
    fun getUtilComponent(context: Context?): UtilComponent {
        // Fails with IllegalStateException when the application does not implement the provider.
        val application = context?.applicationContext
        // A null context gives a null application, which fails this check too, so callers see
        // IllegalStateException rather than NullPointerException.
        check(application is UtilComponentProvider) { "UtilComponent not correctly set" }
        return application.getUtilComponent()
    }

    // The screens reach the same lookup under these names too.
    @JvmStatic
    fun get(context: Context?): UtilComponent = getUtilComponent(context)

    @JvmStatic
    fun utilComponent(context: Context?): UtilComponent = getUtilComponent(context)
}
