/*
 * Rx source that reads a CpmHelpResult treatment from the shared TreatmentManager singleton and
 * hands it to a ToggleTreatmentObserver. If no holder is registered for the client's feature name,
 * it errors at once. If the client is ready, ready from cache or timed out, the result is read
 * right away. Otherwise one listener waits on both the SDK_READY and SDK_READY_TIMED_OUT events.
 */
package cashier.cpm

import featureconfig.FeatureSplitConfig
import id.dana.food.cashier.help.datasource.model.CpmHelpResult
import io.split.android.client.events.SplitEvent
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import split.cache.CpmHelpFetchTask as SdkReadyListener
import split.cache.SplitStore as TreatmentManager

class TreatmentObservable<T>(
    private val key: String,
    private val client: FeatureSplitConfig,
    private val defaultValue: CpmHelpResult
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val treatmentManager = TreatmentManager.getInstance()
        val featureName = client.featureName
        val toggleObserver = ToggleTreatmentObserver(emitter, key)

        if (!treatmentManager.holders.containsKey(featureName)) {
            toggleObserver.onConfigError()
            return
        }

        // The !! relies on the containsKey check just above for the same featureName.
        val splitClientContainer = treatmentManager.holders[featureName]!!
        val splitClient = splitClientContainer.source

        // Any one of the three flags is enough to read now, so a client that has already timed out
        // is read at once rather than waited on.
        if (splitClient.isReady || splitClientContainer.readyFromCache || splitClientContainer.timedOut) {
            val result = treatmentManager.getResult(
                key,
                featureName,
                CpmHelpResult::class.java,
                defaultValue
            )
            toggleObserver.accept(result.value, result.treatment)
        } else {
            // Read the treatment once the client becomes ready or times out
            val sdkReadyListener = SdkReadyListener(
                treatmentManager,
                key,
                featureName,
                defaultValue,
                toggleObserver
            )
            // Both events share one listener instance, which holds the observer that emits the
            // result or the error.
            splitClient.addListener(SplitEvent.SDK_READY, sdkReadyListener)
            splitClient.addListener(SplitEvent.SDK_READY_TIMED_OUT, sdkReadyListener)
        }
    }
}
