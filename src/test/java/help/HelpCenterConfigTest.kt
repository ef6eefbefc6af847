package help

import androidx.test.core.app.ApplicationProvider
import app.cashier.DeviceInfoHolder
import app.help.HelpCategoryUseCase
import app.helpcenter2.HelpCenterViewModel
import contract.ConfigProvider
import help.center.HelpCenterState
import id.dana.food.cashier.help.datasource.model.HelpCenterConfigResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The help centre turns the config's contacts into what its view shows (numbers, opening hours). */
@RunWith(RobolectricTestRunner::class)
class HelpCenterConfigTest {

    private val config = HelpCenterConfigResponse("bantuan@kasir.example", "0812-0000-001", "+628120000002", "Senin-Jumat", "08.00", "17.00")

    private val repository = object : HelpRepository {
        override fun getHelpCenterConfig() = Observable.just(config)
        override fun getSolveRa(): Observable<*> = Observable.empty<Any>()
        override fun syncUserEducation() = Completable.complete()
        override fun hasUserId() = Single.just(false)
    }

    private val schedulers = object : ConfigProvider {
        override fun getSessionStore() = Schedulers.trampoline()
        override fun getRemoteConfig() = Schedulers.trampoline()
    }

    @Test
    fun configBecomesTheHelpCentreContacts() {
        val viewModel = HelpCenterViewModel(HelpCategoryUseCase(repository), DeviceInfoHolder(ApplicationProvider.getApplicationContext()), schedulers)
        viewModel.loadHelpCenter()

        val model = (viewModel.getViewState().value as HelpCenterState.Success).helpCenterModel
        assertEquals("bantuan@kasir.example", model.email)
        assertEquals("0812-0000-001", model.callCenter)
        assertEquals("+628120000002", model.whatsApp)
        assertEquals(listOf("Senin-Jumat", "08.00", "17.00"), listOf(model.footerFirst, model.footerSecond, model.footerThird))
    }
}
