package login

import server.SignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Logout ends the session on the server and on the device, and tells listeners the user left. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun logoutClearsTokensAndAccountAndSignalsLoggedOut() = SignIn().use { s ->
        s.repository.login("kasir@example.com", "rahasia123").blockingAwait()
        assertTrue(s.loginHolder.loginSubject.value!!.isLoggedIn)

        s.repository.logout().blockingAwait()

        assertEquals("", s.tokens.getToken())
        assertEquals("", s.tokens.getSessionKey())
        assertNull(s.accounts.account)
        assertFalse(s.loginHolder.loginSubject.value!!.isLoggedIn)
    }
}
