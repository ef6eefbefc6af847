/*
 * Loaded is the only state, so a when over it needs just that branch.
 */
package contentstate

/** The states of a content screen. */
sealed class ContentViewState {
    data class Loaded(val data: Any?) : ContentViewState()
}
