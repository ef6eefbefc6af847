/*
 * A QRIS load is either in progress, done with its QrisInfo, or failed with its cause.
 */
package qris

import app.payment.model.QrisInfo

sealed class QrisState {
    object Loading : QrisState()

    data class Success(
        val qrisInfo: QrisInfo
    ) : QrisState()

    data class Failed(
        val cause: Throwable
    ) : QrisState()

}
