package app.dialog2

import com.afollestad.materialdialogs.MaterialDialog as MaterialDialog2

/**
 * Runs every callback in list order with the same dialog; an empty list does nothing.
 */
fun ArrayList<(MaterialDialog2) -> Unit>.invokeAll(dialog: MaterialDialog2) {
  forEach { it.invoke(dialog) }
}
