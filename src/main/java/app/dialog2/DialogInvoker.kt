/*
 * Runs each queued dialog callback on the given dialog, in list order.
 */
package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog

fun ArrayList<(MaterialDialog) -> Unit>.invokeAll(dialog: MaterialDialog) {
  forEach { it.invoke(dialog) }
}
