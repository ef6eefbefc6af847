/*
 * Routes a Single through RxJava's global assembly hook so any installed plugin can wrap or
 * replace it.
 */
package account

import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins

/** Hands a Single through RxJava's assembly hook (RxJavaPlugins.onAssembly), as RxJava's own operators do. */
object AccountRepositoryProvider {
    @JvmStatic
    fun <T> provide(source: Single<T>): Single<T> = RxJavaPlugins.onAssembly(source)
}
