/*
 * One RxJava Function whose kind, fixed at construction, picks the mapping, so a single class can
 * serve several map steps. An unknown kind throws IllegalArgumentException from apply, which fails
 * the stream it sits in.
 */
package app.lambdas

import app.guidance.SolreTecResult
import app.settingscheck.SettingsCheckState
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import id.dana.food.cashierapp.solretec.enum_.SolreTecViewType
import io.reactivex.functions.Function
import solretec.model.SolreTecModel

/**
 * Shared mapping step; [kind] selects what [apply] builds.
 * 15: the multiple-store feature flag becomes the settings check state (as settingscheck.BasePresenter maps it).
 * 18: the guidance sections with their configs become the guidance list: a header row per section followed by
 * one item row per content entry (as usage.guidance2.toViewState maps them).
 */
class MapperGroup(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? = when (kind) {
        15 -> SettingsCheckState.SuccessCheckMultipleStore(t as Boolean)
        18 -> {
            // Only the outer List is checked at run time, so a wrong element type surfaces later,
            // when destructuring reads a pair.
            @Suppress("UNCHECKED_CAST")
            val sections = t as List<Pair<SolreTecSectionConfigResult, SolreTecConfigResult>>
            val models = ArrayList<SolreTecModel>()
            // Order is kept: a section A with two entries and a section B with one give header A,
            // item, item, header B, item.
            sections.forEach { (section, config) ->
                models.add(SolreTecModel(solreTecHeader = section.title, viewType = SolreTecViewType.HEADER))
                // A section with no content entries still gets its header row.
                config.solreTecConfigContentResults.forEach {
                    models.add(
                        SolreTecModel(
                            solreTecTitle = it.title,
                            solreTecImageUrl = it.image,
                            solreTecDescription = it.description,
                            viewType = SolreTecViewType.ITEM
                        )
                    )
                }
            }
            SolreTecResult.Success(models)
        }
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
