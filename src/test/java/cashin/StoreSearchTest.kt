package cashin

import contract.ConfigProvider
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrerio.RalreRioViewModel
import shop.model.ShopDetailModel
import shop.search.ShopSearchResultState

/** The default-shop list's search: each typed name filters the account's shops (case-sensitive). */
@RunWith(RobolectricTestRunner::class)
class StoreSearchTest {

    @Test
    fun typedNameFiltersTheAccountsShops() {
        val viewModel = RalreRioViewModel(object : ConfigProvider {
            override fun getSessionStore() = Schedulers.trampoline()
            override fun getRemoteConfig() = Schedulers.trampoline()
        })
        val shops = listOf(shop("Kopi Senja", "S1"), shop("kopi pagi", "S2"), shop("Toko Roti", "S3"))
        val typed = PublishSubject.create<String>()

        viewModel.updateShops(ObservableMap(typed) { it.trim() }, shops)
        typed.onNext(" Kopi")

        val result = (viewModel.searchState.value as ShopSearchResultState.SuccessSearchShopName).searchResult
        assertEquals(listOf("S1"), result.filteredShops.map { it.shopId })
        assertEquals("Kopi", result.searchQuery)
    }

    private fun shop(name: String, id: String) = ShopDetailModel("NM$id", name, id, "EXT-$id", "Jl. Merdeka", false)
}
