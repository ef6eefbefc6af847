/*
 * Serves one of two bindings chosen by id. Id 0 builds an OkHttp disk cache in the app's files
 * directory. Any other id returns the provider's object as RequestApi.
 */
package app.di

import android.content.Context
import app.support.StyleableAttrs
import api.RequestApi as MenuDetailRepository
import okhttp3.Cache
import javax.inject.Provider
import java.io.File

class ModuleProvider(private val module: Any, private val provider: Provider<Any>, private val id: Int) : Provider<Any> {
    override fun get(): Any {
        when (id) {
            0 -> {
                val context = provider.get() as Context
                // 1048576 bytes is 1 MiB, the cache's size limit. OkHttp evicts entries beyond it.
                return Cache(File(context.filesDir, "okhttp-cache"), 1048576L)
            }
            else -> {
                val menuDetailRepository = provider.get() as MenuDetailRepository
                StyleableAttrs.checkNotNull(menuDetailRepository)
                return menuDetailRepository
            }
        }
    }
}
