/*
 * A completion action that clears a TextPresenter's subscription field.
 */
package actions

import io.reactivex.functions.Action
import util.common.TextPresenter

/**
 * Shared completion action; kind 1 lets a TextPresenter drop the subscription of a delayed run
 * that has finished.
 */
class TargetAction(private val target: Any, private val kind: Int) : Action {
    override fun run() {
        // The cast throws ClassCastException when target is not a TextPresenter.
        when (kind) {
            else -> (target as TextPresenter).subscription = null
        }
    }
}
