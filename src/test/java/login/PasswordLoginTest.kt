package login

import server.SignIn
import accountpin.UserDataUseCase
import app.auth.SessionTimeoutChecker
import app.login2.LoginPresenter
import device.DeviceStorage
import device2.DeviceInformationProvider
import device2.UtdidFacade
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.event.ShopEventState

/** The login screen's presenter: a wrong password ends in Error, the right one in Ready (home). */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    @Test
    fun wrongPasswordThenRightOne() = SignIn().use { s ->
        val device = DeviceInformationProvider(s.context, UtdidFacade(s.context, DeviceStorage(s.context)))
        val presenter = LoginPresenter(s.context, device, UserDataUseCase(s.accountRepository),
            SessionTimeoutChecker(s.repository), s.schedulers)
        val states = mutableListOf<ShopEventState>()
        presenter.liveData.observeForever { states += it }

        presenter.handleAction("kasir@example.com", "salah")
        assertEquals(listOf(ShopEventState.Loading, ShopEventState.Error), states)
        assertEquals(null, s.accounts.account)

        presenter.handleAction("kasir@example.com", "rahasia123")
        assertEquals(listOf(ShopEventState.Loading, ShopEventState.Ready), states.drop(2))
        assertEquals("kasir@example.com", s.accounts.account?.email)
    }
}
