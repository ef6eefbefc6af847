/*
 * The when has only an else branch, so every kind runs the block, and the emitted value is never
 * read.
 */
package callbacks

import io.reactivex.functions.Consumer

/**
 * Shared consumer over a captured block; kind 3 (TextPresenter's delayed run) ignores the emitted
 * value and runs the block.
 */
class CallbackConsumer(private val block: () -> Unit, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            else -> block()
        }
    }
}
