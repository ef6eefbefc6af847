/*
 * A provider for one view model binding, whose id must be 2. Both dependencies are read fresh from
 * their providers on each get(), so each presenter gets its own lookup.
 */
package featureflag

import account3.UserRepositoryHolder
import androidx.lifecycle.ViewModel
import app.resetpassword.ResetPasswordPresenter
import contract.ConfigProvider
import javax.inject.Provider

/**
 * The reset password sheet's presenter binding (switch index 2): a new ResetPasswordPresenter per
 * call.
 */
class FeatureFlagProvider(
    private val resetPassword: Provider<UserRepositoryHolder>,
    private val schedulers: Provider<ConfigProvider>,
    private val id: Int,
) : Provider<ViewModel> {
    /**
     * Any other id throws AssertionError carrying the id, and only when get() runs, not at
     * construction.
     */
    override fun get(): ViewModel = when (id) {
        2 -> ResetPasswordPresenter(resetPassword.get(), schedulers.get())
        else -> throw AssertionError(id)
    }
}
