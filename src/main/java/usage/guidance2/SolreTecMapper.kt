package usage.guidance2

import app.guidance.SolreTecResult
import com.google.gson.Gson
import id.dana.food.cashier.solretec.datasource.model.SolreTecConfigResult
import id.dana.food.cashier.solretec.datasource.model.SolreTecSectionConfigResult
import id.dana.food.cashierapp.solretec.enum_.SolreTecViewType
import io.reactivex.ObservableTransformer
import solretec.model.SolreTecModel

/**
 * Each section becomes a header row with its title followed by one item row per entry of its
 * "contents" JSON; any failure becomes Failed.
 */
fun toViewState() = ObservableTransformer<List<SolreTecSectionConfigResult>, SolreTecResult> { sections ->
    sections.map<SolreTecResult> { list ->
        val models = ArrayList<SolreTecModel>()
        list.forEach { section ->
            models.add(SolreTecModel(solreTecHeader = section.title, viewType = SolreTecViewType.HEADER))
            Gson().fromJson(section.content, SolreTecConfigResult::class.java)?.solreTecConfigContentResults?.forEach {
                models.add(SolreTecModel(
                    solreTecTitle = it.title,
                    solreTecImageUrl = it.image,
                    solreTecDescription = it.description,
                    viewType = SolreTecViewType.ITEM
                ))
            }
        }
        SolreTecResult.Success(models)
    }.onErrorReturn { SolreTecResult.Failed(it) }
}
