package app.di3

import app.devicereport.DeviceReportApi
import welrino.WelriNoRepository
import javax.inject.Provider
import app.support.StyleableAttrs
import retrofit2.Retrofit

/**
 * caseIndex 0 passes an WelriNoRepository through; other values create a DeviceReportApi from
 * the provided Retrofit. Each result goes through checkNotNullFromProvides before returning.
 */
class WelriNoRepositoryFactory(
    private val module: StyleableAttrs,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as WelriNoRepository
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // Fallback for every nonzero caseIndex; the provider must hold a Retrofit here, not a
        // repository.
        val retrofit = provider.get() as Retrofit
        val service = retrofit.create(DeviceReportApi::class.java)
        StyleableAttrs.checkNotNullFromProvides(service)
        return service
    }
}
