/*
 * Three untyped streams in a fixed order; callers get Observable<*> and must cast each item
 * themselves.
 */
package app.order.source

import io.reactivex.Observable

/**
 * The merchant app's remote configuration: the contact details, the order rejection reasons and the
 * help address, each read from its first source that answers.
 */
interface DataSourceProvider {
    fun getPrimarySource(): Observable<*>

    fun getSecondarySource(): Observable<*>

    fun getTertiarySource(): Observable<*>
}
