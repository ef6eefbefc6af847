package app.presentation2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.guidance.SolreTecResult
import app.settings.adapter.SolreTecAdapter
import id.dana.food.cashierapp.solretec.presentation.SolreTecActivity
import id.dana.kasir.R

/**
 * Observer shared by several screens; kind selects the screen and the state it renders. Kind 2 is
 * the usage guidance list; the binding (default kind) and onboarding (3) screens' kinds are not
 * written yet and ignore their states.
 */
class ViewStateObserver(private val target: Any, private val kind: Int = 0) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val activity = target as SolreTecActivity
                // Loading and Failed keep the list as it is; Success replaces its rows.
                if (value is SolreTecResult.Success) {
                    ((activity.getCachedView(R.id.rvSolreTec) as RecyclerView?)?.adapter as SolreTecAdapter?)
                        ?.setItems(value.solreTecModels)
                }
            }
            else -> Unit
        }
    }
}
