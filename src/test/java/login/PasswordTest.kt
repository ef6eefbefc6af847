package login

import server.SignIn
import account3.UserRepositoryHolder
import app.password.UserPasswordRepository
import app.resetpassword.ResetPasswordPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paymentstate.PaymentState
import userpassword.PasswordApi

/** Forgot password from the login screen: the reset request is sent for a known e-mail only. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    @Test
    fun resetIsRequestedForAKnownEmailAndFailsForAnUnknownOne() = SignIn().use { s ->
        val passwords = UserPasswordRepository(s.context, s.accountData, s.retrofit.create(PasswordApi::class.java), s.accounts)
        val presenter = ResetPasswordPresenter(UserRepositoryHolder(passwords), s.schedulers)
        val states = mutableListOf<PaymentState>()
        presenter.liveData.observeForever { states += it }

        presenter.onSelected("kasir@example.com")
        presenter.onSelected("nobody@example.com")

        assertEquals(listOf(PaymentState.Pending, PaymentState.Success, PaymentState.Pending, PaymentState.Failed), states)
    }
}
