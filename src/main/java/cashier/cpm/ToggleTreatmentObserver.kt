/*
 * Turns a treatment lookup into Rx events on one emitter. A non-null value is emitted and the
 * stream is completed. A null value ends the stream with NullToggleConfigException, and
 * onConfigError ends it with SplitException. The treatmentKey is carried in the key-specific
 * exceptions.
 */
package cashier.cpm

import io.reactivex.ObservableEmitter
import split.errors.NullToggleConfigException
import split.errors.SplitException
import split.errors.UnexpectedTreatmentException
import split.cache.ValueCallback as TreatmentCallback

class ToggleTreatmentObserver(
    private val emitter: ObservableEmitter<Any>,
    private val treatmentKey: String
) : TreatmentCallback<Any> {

    /**
     * Fixed at false, so a value whose treatment is "control" is emitted like any other.
     */
    private val controlEnabled = false

    override fun accept(value: Any?, treatment: String?) {
        if (value != null) {
            when {
                // The "control" treatment is rejected only when controlEnabled is set
                controlEnabled && treatment == "control" -> {
                    emitter.onError(UnexpectedTreatmentException(treatmentKey))
                }
                else -> {
                    emitter.onNext(value)
                    emitter.onComplete()
                }
            }
        } else {
            emitter.onError(NullToggleConfigException(treatmentKey))
        }
    }

    fun onConfigError() {
        emitter.onError(SplitException("Error when get toggle config"))
    }
}
