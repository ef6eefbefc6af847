package app.solretec.source

import io.reactivex.Observable as i_2
import io.reactivex.Observable as z_2

/**
 * Each getter returns one z_2 stream per section aspect; the observe methods emit Boolean flags
 * instead, so callers can react to changes rather than read once.
 */
interface SolreTecSource {
    fun getSectionsConfig(): z_2<*>
    fun getSectionConfigs(): z_2<*>
    fun getNetworkSections(): z_2<*>
    fun getDefaultSections(): z_2<*>
    fun getSplitSections(): z_2<*>
    fun getCachedSections(): z_2<*>
    fun getRemoteSections(): z_2<*>
    fun getLocalSections(): z_2<*>
    fun getSectionSources(): z_2<*>
    fun observeNetworkEnabled(): i_2<Boolean>
    fun observeDefaultEnabled(): i_2<Boolean>
    fun getSectionUpdates(): z_2<*>
    fun getSectionKeys(): z_2<*>
    fun getSectionNames(): z_2<*>
    fun getSectionStatus(): z_2<*>
    fun getSectionErrors(): z_2<*>
    fun observeSplitEnabled(): i_2<Boolean>
    fun getSectionCache(): z_2<*>
    fun observeSectionReady(): i_2<Boolean>
    fun getSectionConfigFlow(): z_2<*>
    fun observeSectionLoaded(): i_2<Boolean>
}
