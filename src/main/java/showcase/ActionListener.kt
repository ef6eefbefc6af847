/*
 * Callback contract with one hook for an action and one for dismissal.
 */
package showcase

interface ActionListener {
    fun onAction()
    fun onDismiss()
}
