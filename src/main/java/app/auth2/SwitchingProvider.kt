/*
 * Builds one of three objects on each get() call, chosen by id. Id 0 builds
 * BindedAccountPresenter, id 1 builds the aliased FeaturePresenter, and any other id returns what
 * ApiConfig.createRetrofit produces. The four-argument constructor takes the id and keeps its
 * third provider in an untyped field. The ApiConfig constructor fixes id at 2 and stores the
 * config itself. Each branch casts its dependencies to the types it expects, so a mismatch
 * surfaces as ClassCastException at get().
 */
package app.auth2

import app.binding.usecase.BindingQueryUseCase
import app.binding.usecase.BindingRepositoryUseCase
import app.di.ApiConfig
import app.presentation.ChangePasswordPresenter as FeaturePresenter
import account3.UserRepositoryWrapper as FeatureRepository
import app.account.usecase.AccountMerchantUseCase as FeatureUseCase
import com.google.gson.Gson
import contract.ConfigProvider
import javax.inject.Provider
import okhttp3.OkHttpClient

class SwitchingProvider<T> : Provider<T> {

    // Selects which dependency get() builds
    private val id: Int
    /**
     * Holds a Provider for ids 0 and 1, or the ApiConfig itself when built by the second
     * constructor.
     */
    private val thirdDependency: Any
    private val firstProvider: Provider<*>
    private val secondProvider: Provider<*>

    /**
     * The id must be 0 or 1 here, since any other value reaches the branch that casts
     * thirdDependency to ApiConfig.
     */
    constructor(firstProvider: Provider<*>, secondProvider: Provider<*>, thirdProvider: Provider<*>, id: Int) {
        this.id = id
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdDependency = thirdProvider
    }

    constructor(apiConfig: ApiConfig, firstProvider: Provider<*>, secondProvider: Provider<*>) {
        this.id = 2
        this.thirdDependency = apiConfig
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Every id other than 0 and 1 falls to the else branch, not only 2.
        when (id) {
            0 -> {
                val appSchedulers = firstProvider.get() as ConfigProvider
                val clearBindedAccount = secondProvider.get() as BindingRepositoryUseCase
                // The order of the providers matters: schedulers, then the clearing use case, then
                // the query use case, matching the presenter's constructor.
                val unbindBindedAccount = (thirdDependency as Provider<*>).get() as BindingQueryUseCase
                return BindedAccountPresenter(appSchedulers, clearBindedAccount, unbindBindedAccount) as T
            }
            1 -> {
                val featureRepository = firstProvider.get() as FeatureRepository
                val featureUseCase = secondProvider.get() as FeatureUseCase
                val appSchedulers = (thirdDependency as Provider<*>).get() as ConfigProvider
                return FeaturePresenter(featureRepository, featureUseCase, appSchedulers) as T
            }
            else -> {
                val apiConfig = thirdDependency as ApiConfig
                val gson = firstProvider.get() as Gson
                val okHttpClient = secondProvider.get() as OkHttpClient
                // The base URL comes from the stored config; Gson and the OkHttp client are
                // fetched from their providers on each call.
                return ApiConfig.createRetrofit(apiConfig.baseUrl, gson, okHttpClient) as T
            }
        }
    }
}
