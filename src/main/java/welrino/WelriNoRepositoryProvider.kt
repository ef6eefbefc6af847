package welrino

import id.dana.food.baseutil.enum_.ConfigSource
import cashout.onboarding.remote.OnBoardingRepositoryImpl
import network.NetworkOtcCashoutEntityData

class WelriNoRepositoryProvider(private val networkWelriNoEntityData: NetworkOtcCashoutEntityData, private val mockWelriNoEntityData: OnBoardingRepositoryImpl) {
    /**
     * Any ConfigSource other than NETWORK or MOCK throws UnsupportedOperationException instead of
     * falling back to the network source.
     */
    fun getDataSource(configSource: ConfigSource): WelriNoRepository =
            when (configSource) {
                ConfigSource.NETWORK -> networkWelriNoEntityData
                // The mock path returns the onboarding repository implementation, so that type
                // must also implement WelriNoRepository.
                ConfigSource.MOCK -> mockWelriNoEntityData
                else -> throw UnsupportedOperationException()
            }
}
