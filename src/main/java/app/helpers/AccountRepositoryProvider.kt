package app.helpers

import app.cashier.actions.ResponseHandler
import io.reactivex.Observable
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate as EmitterSingle

/**
 * Returns an EmitterSingle built from ResponseHandler in mode 2.
 */
fun <T> Observable<T>.toSingle(): EmitterSingle<T> {
    return EmitterSingle(ResponseHandler(this, 2) as SingleOnSubscribe<T>)
}
