package home

import androidx.test.core.app.ApplicationProvider
import app.amount2.DefaultAmountFacade
import app.amount2.DefaultAmountGateway
import app.amount2.DefaultAmountManager
import app.amount2.DefaultAmountUseCase
import app.defaultamount.DefaultAmountStore
import app.security.SecurityGuardFacade
import cashier.defaultamount.DefaultAmountProvider
import cashier.defaultamount.ui.DefaultAmountPresenterImpl
import contract.ConfigProvider
import defaultamount.DefaultAmountState
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The default amounts switch through the screen's presenter and the app's encrypted store (the list: DefaultAmountScreenTest). */
@RunWith(RobolectricTestRunner::class)
class DefaultAmountTest {

    private fun presenter(): DefaultAmountPresenterImpl {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val source = DefaultAmountProvider(DefaultAmountStore(context, SecurityGuardFacade(context)))
        val schedulers = object : ConfigProvider {
            override fun getSessionStore() = Schedulers.trampoline()
            override fun getRemoteConfig() = Schedulers.trampoline()
        }
        return DefaultAmountPresenterImpl(DefaultAmountUseCase(source), DefaultAmountFacade(source),
            DefaultAmountGateway(source), DefaultAmountManager(source), schedulers)
    }

    @Test
    fun theSwitchIsOnUntilTurnedOffAndIsReadBackOff() {
        val first = presenter()
        first.requestCheckDefaultAmount()
        assertEquals(DefaultAmountState.SuccessCheckDefaultAmount(true), first.liveData.value)

        first.showDefaultAmountEnable(false)

        val next = presenter()
        next.requestCheckDefaultAmount()
        assertEquals(DefaultAmountState.SuccessCheckDefaultAmount(false), next.liveData.value)
    }
}
