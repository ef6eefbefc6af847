/*
 * Turns keyboard payment events into edits of the focused text field and into changes to the
 * keyboard's visibility. A QR selection is sent as PNG image content through the input connection.
 * On newer platforms this goes directly through commitContent; otherwise it goes as a private
 * command whose key prefix depends on the extras the editor announced. Any other payment method is
 * typed as plain text. Clear and confirm requests hide or show the service's keyboard layout and
 * disable or enable the action view's keyboard, so the two undo each other.
 */
package app.cashier.keyboard

import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.keyboard.payment.KeyboardPaymentListener
import id.dana.food.cashierapp.keyboard.DanaInputMethodService
import id.dana.food.cashierapp.keyboard.enum_.DanaKeyboardPaymentMethod
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.kasir.R
import viewutil.ViewUtils

class KeyboardCommitListener(
    private val service: DanaInputMethodService,
    private val actionView: DanaKeyboardActionView
) : KeyboardPaymentListener {

    /**
     * Only QR is treated as content; every other payment method inserts data as text at the cursor
     * through the service's input connection.
     */
    override fun onPaymentMethodSelected(data: String, paymentMethod: DanaKeyboardPaymentMethod) {
        if (paymentMethod == DanaKeyboardPaymentMethod.QR) {
            // For QR the data string is a content URI that the editor is granted read access to;
            // the null link URI means the content carries no web link.
            val contentUri = Uri.parse(data)
            val description =
                ClipDescription("QRIS", arrayOf("image/png"))
            val inputContentInfoCompat =
                InputContentInfoCompat(contentUri, description, null)

            val inputConnection = service.currentInputConnection
            val editorInfo = service.currentInputEditorInfo

            val contentMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo)
            val supported = contentMimeTypes.any { mimeType ->
                description.hasMimeType(mimeType)
            }

            if (!supported) {
                return
            }

            // From API 25 the platform commitContent is used, and the flag lets the receiving app
            // read the content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                inputConnection.commitContent(
                    inputContentInfoCompat.unwrap() as InputContentInfo,
                    InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION,
                    null
                )
                return
            }

            val flag = InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION

            // older editors announce the supported content through one of two extras keys
            val extras = editorInfo.extras
            var version = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                version = 1
            } else {
                if (extras != null) {
                    val containsAndroidx =
                        extras.containsKey("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES")
                    val containsAndroidSupport =
                        extras.containsKey("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES")
                    // When both keys are present the androidx naming wins, so versions 3 and 4
                    // build the same command prefix.
                    version = if (containsAndroidx && containsAndroidSupport) {
                        4
                    } else if (containsAndroidx) {
                        3
                    } else if (containsAndroidSupport) {
                        2
                    } else {
                        0
                    }
                }
            }

            val prefix: String =
                when (version) {
                    // An editor that announced neither key gets nothing committed.
                    0 -> return
                    1 -> return
                    2 -> "android.support.v13.view.inputmethod.InputConnectionCompat."
                    3 -> "androidx.core.view.inputmethod.InputConnectionCompat."
                    4 -> "androidx.core.view.inputmethod.InputConnectionCompat."

                    else -> return
                }

            val opts: Bundle? = null

            // The bundle copies the InputContentInfoCompat fields under prefixed keys; with the
            // androidx prefix the command name becomes
            // androidx.core.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT.
            val params = Bundle()
            params.putParcelable(
                prefix + "CONTENT_URI",
                inputContentInfoCompat.contentUri
            )
            params.putParcelable(
                prefix + "CONTENT_DESCRIPTION",
                inputContentInfoCompat.description
            )
            params.putParcelable(
                prefix + "CONTENT_LINK_URI",
                inputContentInfoCompat.linkUri
            )
            params.putInt(prefix + "CONTENT_FLAGS", flag)
            params.putParcelable(prefix + "CONTENT_OPTS", opts)

            inputConnection.performPrivateCommand(
                prefix + "COMMIT_CONTENT",
                params
            )
        } else {
            // The new cursor position of 1 places the cursor after the inserted text.
            service.getInputConnection().commitText(data, 1)
        }
    }

    override fun onClearRequested() {
        service.keyboardLayout?.let { ViewUtils.hide(it) }
        // The numbers keyboard becomes current before its enter key gets the done icon, and only
        // then is it handed to switchKeyboard.
        service.currentKeyboard = service.numbersKeyboard
        service.currentKeyboard.updateEnterIcon(EditorInfo.IME_ACTION_DONE)
        service.switchKeyboard(service.numbersKeyboard)
        // findViewById matches the action view itself or a descendant with that id and yields null
        // when neither exists, which the safe call tolerates.
        val danaKeyboardActionView =
            actionView.findViewById<DanaKeyboardActionView>(R.id.danaKeyboardAction)
        danaKeyboardActionView?.setKeyboardEnabled(false)
    }

    override fun onConfirmRequested() {
        // Reverses onClearRequested: the layout is shown again, the service's disableEditTextFocus
        // is called, and the action view's keyboard is enabled.
        service.keyboardLayout?.let { ViewUtils.show(it) }
        service.disableEditTextFocus()
        val danaKeyboardActionView =
            actionView.findViewById<DanaKeyboardActionView>(R.id.danaKeyboardAction)
        danaKeyboardActionView?.setKeyboardEnabled(true)
    }
}
