package solretec.source

import android.content.Context
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import lx.i_2
import solretec.SolreTecDataSource
import xx.p_2

class SolreTecRepositoryImpl(
    val context: Context,
) : SolreTecDataSource {
    /**
     * A fixed list whose order is the section order; each name doubles as a key for
     * getSectionConfig.
     */
    override fun getSectionNames(): i_2<List<String>> =
        i_2.f(
            listOf(
                "usage_guidance_transaction",
                "usage_guidance_payment",
                "usage_guidance_dashboard",
                "usage_guidance_keyboard",
            ),
        )

    /**
     * The key names the asset, e.g. "usage_guidance_payment" reads
     * json/usage-guidance/usage_guidance_payment.json.
     */
    override fun getSectionConfig(sectionConfigKey: String): i_2<SolreTecSectionConfigResult> =
        p_2(SectionConfigLoader(this, sectionConfigKey))

    /**
     * The source selects json/usage-guidance/content_<source>.json.
     */
    override fun getConfig(source: String): i_2<SolreTecConfigResult> =
        p_2(ContentConfigLoader(this, source))
}
