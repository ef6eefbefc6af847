package app.briretix

import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import xx.z_2

interface SolreTecApi {

    /**
     * Every operation returns z_2, including the save call.
     */
    fun getSections(): z_2

    fun getSection(sectionId: String): z_2

    fun saveSection(
        sectionId: String,
        config: SolreTecSectionConfigResult
    ): z_2
}
