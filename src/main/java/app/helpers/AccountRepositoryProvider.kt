package app.helpers

import app.cashier.actions.ResponseHandler
import io.reactivex.Observable
import single.EmitterSingle

/**
 * Returns an EmitterSingle built from ResponseHandler in mode 2.
 */
fun <T> Observable<T>.ignoreElements(): EmitterSingle<T> {
    return EmitterSingle(ResponseHandler(this, 2))
}
