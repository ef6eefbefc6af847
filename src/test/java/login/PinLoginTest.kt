package login

import server.SignIn
import accountpin.UserNameUseCase
import app.auth.SessionClearer
import app.network.error.ErrorBodyException
import app.pinlogin.PinLoginViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import user.email.UserEmailState

/** PIN login after a session: the stored e-mail is offered, a wrong PIN fails, the right one signs in. */
@RunWith(RobolectricTestRunner::class)
class PinLoginTest {

    @Test
    fun storedEmailThenWrongPinThenRightPin() = SignIn().use { s ->
        s.repository.login("kasir@example.com", "rahasia123").blockingAwait()
        s.tokens.clear() // the session ends; the account stays
        val viewModel = PinLoginViewModel(s.schedulers, SessionClearer(s.repository), UserNameUseCase(s.accountRepository))
        val states = mutableListOf<UserEmailState>()
        viewModel.liveData.observeForever { states += it }

        viewModel.fetchUserEmail()
        assertEquals(UserEmailState.UserEmailSuccess("kasir@example.com"), states.last())

        viewModel.updateEmail("kasir@example.com", "654321")
        val failed = states.last() as UserEmailState.Failed
        assertTrue(failed.cause is ErrorBodyException)
        assertEquals("Email or PIN is incorrect", failed.cause.message)
        assertEquals("", s.repository.getToken())

        viewModel.updateEmail("kasir@example.com", "123456")
        assertEquals(listOf(UserEmailState.Idle, UserEmailState.Loading), states.takeLast(2))
        assertTrue(s.repository.getToken().startsWith("Bearer "))
    }
}
