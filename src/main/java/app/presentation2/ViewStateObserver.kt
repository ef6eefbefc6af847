/*
 * Casts the target to the activity its kind names and renders each LiveData value there. Kind 2
 * fills the guidance list on success, and kind 3 drops every value. Any other kind drives the
 * binding screen: a returned login URL opens in the web container, Idle finishes the screen, and
 * Failed shows the error view.
 */
package app.presentation2

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import app.bindaccount.BindAccountState
import app.webapp.AppContainerManager
import app.webapp.WebAppCallback
import id.dana.food.baseui.richview.responseview.ResponseView
import id.dana.food.cashierapp.binding.presentation.BindingActivity
import presentation.BindAccountPresenter
import androidx.recyclerview.widget.RecyclerView
import app.guidance.SolreTecResult
import app.settings.adapter.SolreTecAdapter
import id.dana.food.cashierapp.solretec.presentation.SolreTecActivity
import id.dana.kasir.R

/**
 * Observer shared by several screens; kind selects the screen and the state it renders. Kind 2 is
 * the usage guidance list, the default kind the binding screen; the onboarding (3) screen's kind is
 * not written yet and ignores its states.
 */
class ViewStateObserver(private val target: Any, private val kind: Int = 0) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                // A target of another class throws ClassCastException. A missing list view or a
                // null adapter turns the update into a no-op, but an adapter of another type still
                // fails the cast.
                val activity = target as SolreTecActivity
                // Loading and Failed keep the list as it is; Success replaces its rows.
                if (value is SolreTecResult.Success) {
                    ((activity.getCachedView(R.id.rvSolreTec) as RecyclerView?)?.adapter as SolreTecAdapter?)
                        ?.setItems(value.solreTecModels)
                }
            }
            3 -> Unit
            else -> {
                val activity = target as BindingActivity
                when (value) {
                    // The bind request gave the DANA login page: it opens in the web container, and
                    // once it closes the binding made there is looked up by the phone number.
                    is BindAccountState.SuccessBindAccount -> AppContainerManager.startContainer(
                        Bundle().apply { putString("url", value.loginUrl) },
                        object : WebAppCallback {
                            // Nothing is done when the container opens; only its closing matters.
                            override fun onCreated() {}
                            // The phone is read from the field when the container closes, so the
                            // field's text at that moment is what gets looked up.
                            override fun onDestroyed() {
                                (activity.viewModel as BindAccountPresenter).fetchBindedAccount(activity.findViewById<EditText>(R.id.etBindingPhone).text.toString())
                            }
                        })
                    // The bound account is stored: the screen is done.
                    is BindAccountState.Idle -> activity.finish()
                    is BindAccountState.Failed -> (activity.getCachedView(R.id.evBinding) as ResponseView?)?.run {
                        // A null throwable message shows as an empty body under the generic error
                        // title.
                        setContent(R.drawable.ic_failed, activity.getString(R.string.something_error_title),
                            value.throwable.message.orEmpty())
                        visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
        }
    }
}
