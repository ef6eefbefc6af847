/*
 * Contract for a source whose updates and state are observed as streams, and whose save and load
 * complete without a value.
 */
package app.datasource

import io.reactivex.Completable
import io.reactivex.Observable

interface DataSource {
    fun observeUpdates(): Observable<*>

    fun save(data: List<*>): Completable

    fun observeState(): Observable<*>

    fun load(fromRemote: Boolean): Completable
}
