package app.solretec.source

import io.reactivex.Observable

/**
 * Each getter returns one Observable stream per section aspect; the observe methods emit Boolean flags
 * instead, so callers can react to changes rather than read once.
 */
interface SolreTecSource {
    fun getSectionsConfig(): Observable<*>
    fun getSectionConfigs(): Observable<*>
    fun getNetworkSections(): Observable<*>
    fun getDefaultSections(): Observable<*>
    fun getSplitSections(): Observable<*>
    fun getCachedSections(): Observable<*>
    fun getRemoteSections(): Observable<*>
    fun getLocalSections(): Observable<*>
    fun getSectionSources(): Observable<*>
    fun observeNetworkEnabled(): Observable<Boolean>
    fun observeDefaultEnabled(): Observable<Boolean>
    fun getSectionUpdates(): Observable<*>
    fun getSectionKeys(): Observable<*>
    fun getSectionNames(): Observable<*>
    fun getSectionStatus(): Observable<*>
    fun getSectionErrors(): Observable<*>
    fun observeSplitEnabled(): Observable<Boolean>
    fun getSectionCache(): Observable<*>
    fun observeSectionReady(): Observable<Boolean>
    fun getSectionConfigFlow(): Observable<*>
    fun observeSectionLoaded(): Observable<Boolean>
}
