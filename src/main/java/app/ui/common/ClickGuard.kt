/*
 * Interface pairing the Boolean check canProceed with the action proceed.
 */
package app.ui.common

interface ClickGuard {
    fun canProceed(): Boolean
    fun proceed()
}
