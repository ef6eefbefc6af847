package app.helpers

import app.cashier.actions.ResponseHandler
import io.reactivex.Observable
import io.reactivex.SingleOnSubscribe
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Returns a SingleCreate built from ResponseHandler in mode 2.
 */
fun <T> Observable<T>.toSingle(): SingleCreate<T> {
    return SingleCreate(ResponseHandler(this, 2) as SingleOnSubscribe<T>)
}
