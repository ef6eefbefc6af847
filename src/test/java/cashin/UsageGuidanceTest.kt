package cashin

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import solretec.source.SolreTecRepositoryImpl

/** Usage guidance from the app's assets through its local source: each section names its content. */
@RunWith(RobolectricTestRunner::class)
class UsageGuidanceTest {

    @Test
    fun sectionsAndTheirContentsComeFromTheAssets() {
        val source = SolreTecRepositoryImpl(ApplicationProvider.getApplicationContext())

        val titles = source.getSectionNames().blockingFirst().map { name ->
            val section = source.getSectionConfig(name).blockingFirst()
            section.title to source.getConfig(section.content).blockingFirst().solreTecConfigContentResults.size
        }
        assertEquals(listOf("Riwayat Transaksi" to 2, "Menerima Pembayaran" to 2, "Laporan" to 1, "Keyboard Kasir" to 1), titles)
    }
}
