/*
 * Gives ZenbeVexPresenter's companion an ErrorMapper property that points at a static mapper
 * object.
 */
package app.cashier.actions

import app.zenbevex.ZenbeVexPresenter
import payment.cpm.state.ZenbeVexResult

/** The CPM screen's error mapping, reached as ZenbeVexPresenter.ErrorMapper. */
object ZenbeVexErrorMapper {
    /**
     * A failed cancel of the current CPM transaction: the cause, with the transaction kept so it
     * can be cancelled again.
     */
    @JvmStatic
    fun toResult(presenter: ZenbeVexPresenter, throwable: Throwable): ZenbeVexResult =
        ZenbeVexResult.FailedCancelTransactionCpm(throwable, presenter.zenbeVex)
}

/**
 * An extension on the companion, so callers write ZenbeVexPresenter.ErrorMapper.toResult(...); it
 * always returns the same singleton.
 */
val ZenbeVexPresenter.Companion.ErrorMapper: ZenbeVexErrorMapper
    get() = ZenbeVexErrorMapper
