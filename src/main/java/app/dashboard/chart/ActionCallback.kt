/*
 * Single-method callback contract: implementers react whenever onAction is invoked.
 */
package app.dashboard.chart

interface ActionCallback {
    fun onAction()
}
