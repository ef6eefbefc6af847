package app.di3

import app.devicereport.DeviceRegisterApi
import app.password.UserPasswordRepository
import javax.inject.Provider
import app.support.StyleableAttrs
import retrofit2.Retrofit

/**
 * caseIndex 0 passes a UserPasswordRepository through; any other value creates a DeviceRegisterApi
 * from the provided Retrofit. The module is stored but never read.
 */
class PushyNotificationFactory(
    private val module: StyleableAttrs,
    private val provider: Provider<*>,
    private val caseIndex: Int,
) : Provider<Any> {
    override fun get(): Any {
        if (caseIndex == 0) {
            val result = provider.get() as UserPasswordRepository
            StyleableAttrs.checkNotNullFromProvides(result)
            return result
        }
        // Default for all nonzero indices; requires the provider to supply a Retrofit.
        val retrofit = provider.get() as Retrofit
        val service = retrofit.create(DeviceRegisterApi::class.java)
        StyleableAttrs.checkNotNullFromProvides(service)
        return service
    }
}
