/*
 * Keeps only the util component as a public val; every get() forwards to getSolreTecSource()
 * without caching.
 */
package providers

import app.solretec.source.SolreTecSource
import di.component.UtilComponent
import javax.inject.Provider

/**
 * Hands a screen's graph the feature-flag source that the application's component holds.
 */
class FeatureProvider(val component: UtilComponent) : Provider<SolreTecSource> {
    override fun get(): SolreTecSource = component.getSolreTecSource()
}
