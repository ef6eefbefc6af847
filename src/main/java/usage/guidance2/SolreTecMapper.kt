/*
 * Flattens the guidance sections and their configured entries into one list of rows for the
 * guidance screen, wrapped as a result.
 */
package usage.guidance2

import app.guidance.SolreTecResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import id.dana.food.cashierapp.solretec.enum_.SolreTecViewType
import io.reactivex.ObservableTransformer
import solretec.model.SolreTecModel

/**
 * Each section becomes a header row with its title followed by one item row per content entry;
 * any failure becomes Failed.
 */
fun toViewState() =
    ObservableTransformer<List<Pair<SolreTecSectionConfigResult, SolreTecConfigResult>>, SolreTecResult> { sections ->
        sections.map<SolreTecResult> { list ->
            val models = ArrayList<SolreTecModel>()
            // Rows follow the input order, and each header sits directly before its own items. For
            // example, two sections with 2 and 0 entries give header, item, item, header.
            list.forEach { (section, config) ->
                models.add(SolreTecModel(solreTecHeader = section.title, viewType = SolreTecViewType.HEADER))
                config.solreTecConfigContentResults.forEach {
                    models.add(SolreTecModel(
                        solreTecTitle = it.title,
                        solreTecImageUrl = it.image,
                        solreTecDescription = it.description,
                        viewType = SolreTecViewType.ITEM
                    ))
                }
            }
            // A new list is built for each emission, and an empty input emits Success with no
            // rows. onErrorReturn turns an upstream error into one Failed value, after which the
            // stream completes.
            SolreTecResult.Success(models)
        }.onErrorReturn { SolreTecResult.Failed(it) }
    }
