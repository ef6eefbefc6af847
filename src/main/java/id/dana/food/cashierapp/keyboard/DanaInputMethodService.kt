/*
 * Implements an on-screen keyboard as an Android input method service. Key callbacks from the
 * keyboard view arrive in onPress, onKey and onText, which keep letters in a composing buffer and
 * commit other characters, editor actions or key events through an input connection. While the
 * action view is visible, the connection and the editor options come from the field focused inside
 * the input window; otherwise they come from the host editor, so most methods route through
 * getInputConnection and getFocusedEditText. The four layouts must be built in
 * onInitializeInterface before onCreateInputView and onStartInputView switch to them. The
 * composing buffer, shift flags and chosen layout are shared state, reset on new input, on finish
 * and on selection change.
 */
package id.dana.food.cashierapp.keyboard

import android.annotation.SuppressLint
import android.content.ClipDescription
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.cashier.keyboard.KeyboardCommitListener
import app.cashier.keyboard.KeyboardKeyIcons
import app.cashier.keyboard.ServiceKeyboardCallbacks
import app.cashier.keyboard.UserLoginStateUseCase
import app.di.CoreComponentLocator
import app.di2.AppComponentImpl
import accountpin.UserDataUseCase
import core.resource.ResourceReleaser
import di.component.UtilComponents
import app.support.StyleableAttrs as Checks
import id.dana.food.cashierapp.keyboard.richview.danakeyboardaction.DanaKeyboardActionView
import id.dana.kasir.R
import androidx.core.view.inputmethod.EditorInfoCompat
import util.hide
import util.show

/**
 * Service that manages the DANA input method (keyboard).
 * Handles keyboard input, input connection management, and lifecycle events.
 */
class DanaInputMethodService : InputMethodService(), KeyboardView.OnKeyboardActionListener {

    /**
     * Resource releaser for cleanup.
     */
    lateinit var resourceReleaser: ResourceReleaser

    /**
     * The main keyboard view.
     */
    lateinit var keyboardView: DanaKeyboardView

    /**
     * QWERTY keyboard.
     */
    lateinit var qwertyKeyboard: KeyboardKeyIcons

    /**
     * Symbol keyboard.
     */
    lateinit var symbolKeyboard: KeyboardKeyIcons

    /**
     * Shifted symbol keyboard.
     */
    lateinit var shiftedSymbolKeyboard: KeyboardKeyIcons

    /**
     * Numbers keyboard.
     */
    lateinit var numbersKeyboard: KeyboardKeyIcons

    /**
     * Currently active keyboard layout.
     */
    lateinit var currentKeyboard: KeyboardKeyIcons

    /**
     * Keyboard container layout.
     */
    var keyboardLayout: LinearLayout? = null

    /**
     * Custom DANA action view.
     */
    var keyboardActionView: DanaKeyboardActionView? = null

    /**
     * True if the keyboard is shifted (uppercase).
     */
    var shifted = false

    /**
     * True if shift is pending (for caps lock).
     */
    var shiftPending = false

    /**
     * Holds the currently composing text.
     */
    val composingText = StringBuilder()

    /**
     * Disables edit text focus after hiding.
     */
    fun disableEditTextFocus() {
        // Each call looks up the focused field again; when the action view is hidden or focus is
        // not an EditText, the lookup returns null and both lines do nothing.
        getFocusedEditText()?.isFocusableInTouchMode = false
        getFocusedEditText()?.isFocusable = false
    }

    /**
     * Commits any composing text to the input connection.
     */
    fun commitComposingText(inputConnection: InputConnection) {
        // An empty buffer sends nothing, so callers may call this without checking first. Clearing
        // the buffer after the commit keeps it in step with the editor, which now holds the word
        // as ordinary text.
        if (composingText.isNotEmpty()) {
            inputConnection.commitText(composingText, 1)
            composingText.setLength(0)
        }
    }

    /**
     * Returns the current input connection, depending on whether the action view is visible.
     */
    fun getInputConnection(): InputConnection =
        if (keyboardActionView?.visibility == View.VISIBLE)
            /**
             * A new connection is created from the view focused inside the input window on every
             * call, so typing in the action view's own fields goes there rather than to the host
             * app; with no focused view it falls back to the host connection.
             */
            window.currentFocus?.onCreateInputConnection(EditorInfo()) ?: currentInputConnection
        else
            currentInputConnection

    /**
     * Returns the currently focused EditText, if any.
     */
    fun getFocusedEditText(): EditText? =
        if (keyboardActionView?.visibility == View.VISIBLE && window.currentFocus is EditText)
            window.currentFocus as EditText
        else
            null

    /**
     * Sends a key press event for the given key code.
     */
    fun sendKeyPress(keyCode: Int): Boolean {
        // Sends a down/up pair. Because of &&, the up event is skipped if the down event is
        // refused, and false makes the delete and done handlers use their fallbacks.
        return getInputConnection().sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) &&
               getInputConnection().sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    /**
     * Switches the active keyboard.
     */
    fun switchKeyboard(keyboard: KeyboardKeyIcons) {
        // Applies the layout and passes its imeAction to setKeyboardType; closing() then dismisses
        // any popup still open on the view.
        keyboardView.keyboard = keyboard
        keyboardView.setKeyboardType(keyboard.imeAction)
        if (::keyboardView.isInitialized)
            keyboardView.closing()
    }

    /**
     * Updates the shift state based on the input editor information.
     */
    fun updateShiftState(attribute: EditorInfo?) {
        // Returns early when no editor info is given or before onCreateInputView has set
        // keyboardView.
        if (attribute == null)
            return
        if (!::keyboardView.isInitialized)
            return
        // Shift is recomputed only for the letter layout; the symbol and number layouts keep their
        // own state.
        if (keyboardView.keyboard == qwertyKeyboard) {
            // getCursorCapsMode is non-zero when the editor wants capitals at the cursor, e.g. at
            // a sentence start in a field with sentence capitalization; a TYPE_NULL editor gives
            // 0, so only the manual shift counts.
            val caps = if (currentInputEditorInfo != null && currentInputEditorInfo.inputType != InputType.TYPE_NULL) {
                getInputConnection().getCursorCapsMode(attribute.inputType)
            } else
                0
            // Manual shift wins; otherwise auto-caps decides, e.g. shifted false and caps non-zero
            // still shows the keyboard shifted.
            keyboardView.isShifted = shifted || caps != 0
            // A pending one-shot shift lasts for one recompute, so it ends after one typed letter
            // or deletion.
            if (shiftPending)
                shiftPending = false // Clear the pending shift
        }
    }

    /**
     * Hides the input window and cleans up resources.
     */
    override fun hideWindow() {
        // Focus leaves the action view's field and the key rows collapse before the start
        // callbacks are rerun as restarts, rebuilding the layout, the buffer and the enter icon
        // for the current editor.
        disableEditTextFocus()
        keyboardLayout?.hide()
        // Reset the keyboard state for the current editor
        onStartInput(currentInputEditorInfo, true)
        // Passing restarting = true skips the visibility and payment checks in onStartInputView,
        // which is why the action view's menus are reset by hand below.
        onStartInputView(currentInputEditorInfo, true)
        // Reset any special keyboard action states in the composite view
        keyboardActionView?.apply {
            (findCachedView(R.id.clKeyboardMenu) as ConstraintLayout?)?.hide()
            (findCachedView(R.id.clKeyboardPaymentMenu) as ConstraintLayout?)?.show()
            (findCachedView(R.id.clPaymentForm) as ConstraintLayout?)?.show()
            setToolbarVisible(true)
        }
        // Also make sure the action view itself is visible
        keyboardActionView?.show()
        // The base hide runs after the views are reset, so the window reopens with the payment
        // menu and form shown and the keyboard menu hidden.
        super.hideWindow()
    }

    /**
     * Lifecycle: Called when the service is created.
     */
    override fun onCreate() {
        // The base onCreate runs first. Both component lookups are cast to AppComponentImpl, so
        // any other implementation throws ClassCastException here.
        super.onCreate()
        val analyticsComponent = CoreComponentLocator.getCoreComponent(this)
        val utilComponent = UtilComponents.getUtilComponent(this)
        val analyticsAppComponent = analyticsComponent as AppComponentImpl
        val releaser = analyticsAppComponent.getAnalytics()
        Checks.checkNotNull(releaser)
        resourceReleaser = releaser
        Checks.checkNotNull(analyticsAppComponent.getStorage())
        val utilAppComponent = utilComponent as AppComponentImpl
        val accountRepository = utilAppComponent.getAccountRepository()
        Checks.checkNotNull(accountRepository)
        val userDataUseCase = UserDataUseCase(accountRepository)
        val userLoginHolder = utilAppComponent.getUserLoginHolder()
        Checks.checkNotNull(userLoginHolder)
        // The use case is built and its observation started without this service keeping a
        // reference to it.
        UserLoginStateUseCase(userDataUseCase, userLoginHolder)
            .observeUserData()
    }

    /**
     * Lifecycle: Called to create the input view (keyboard layout).
     */
    @SuppressLint("InflateParams")
    override fun onCreateInputView(): View {
        // Inflated with no parent because the service attaches the returned view to its own
        // window.
        val inputView: View = layoutInflater.inflate(R.layout.keyboard_view, null)
        // With a safe call, a layout without the keyboard view leaves keyboardView uninitialized,
        // and the methods that check isInitialized skip it.
        inputView.findViewById<DanaKeyboardView>(R.id.keyboardView)?.let { kv ->
            kv.setOnKeyboardActionListener(this)
            keyboardView = kv
            keyboardView.setPreviewEnabled(false)
            // qwertyKeyboard already exists here because onInitializeInterface runs before the
            // input view is created.
            switchKeyboard(qwertyKeyboard)
        }
        keyboardLayout = inputView.findViewById(R.id.llKeyboard)
        keyboardActionView = inputView.findViewById<DanaKeyboardActionView>(R.id.danaKeyboardAction)?.also {
            // Both listeners receive this service, so actions and form input from the action view
            // go through the service's connection logic.
            it.setDanaKeyboardActionListener(ServiceKeyboardCallbacks(this))
            it.setFormKeyboardListener(KeyboardCommitListener(this, it))
        }
        return inputView
    }

    /**
     * When the editor detaches, the buffer is dropped without committing, and the next input
     * starts on the letter layout unless onStartInput picks numbers.
     */
    override fun onFinishInput() {
        super.onFinishInput()
        composingText.setLength(0)
        currentKeyboard = qwertyKeyboard
        if (::keyboardView.isInitialized)
            keyboardView.closing()
    }

    /**
     * The framework calls this after creation and after configuration changes, so all four layouts
     * are rebuilt. The third argument is 0 for the text layouts and 2 for numbers.
     */
    override fun onInitializeInterface() {
        super.onInitializeInterface()
        qwertyKeyboard = KeyboardKeyIcons(this, R.xml.qwerty_keyboard, 0)
        symbolKeyboard = KeyboardKeyIcons(this, R.xml.symbol_keyboard, 0)
        shiftedSymbolKeyboard = KeyboardKeyIcons(this, R.xml.shifted_symbol_keyboard, 0)
        numbersKeyboard = KeyboardKeyIcons(this, R.xml.numbers_keyboard, 2)
    }

    /**
     * Only deletion and layout toggling act here; character keys are handled when pressed, in
     * onPress.
     */
    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
     
        when (primaryCode) {
            Keyboard.KEYCODE_DELETE -> {
                when {
                    // Deletion order: first shrink the composing word, e.g. "abc" becomes "ab" and
                    // is shown again as composing. A one-letter word is cleared by committing
                    // empty text over the composing region. With no word, a DEL key event is sent,
                    // and only if it is refused is one character before the cursor deleted
                    // directly.
                    composingText.length > 1 -> {
                        composingText.delete(composingText.length - 1, composingText.length)
                        getInputConnection().setComposingText(composingText, 1)
                    }
                    composingText.isNotEmpty() -> {
                        composingText.setLength(0)
                        getInputConnection().commitText("", 1)
                    }
                    !sendKeyPress(KeyEvent.KEYCODE_DEL) -> {
                        getInputConnection().deleteSurroundingText(1, 0)
                    }
                }
                // Deleting can change the caps mode, e.g. deleting back to a sentence start can
                // turn auto-shift on again.
                updateShiftState(currentInputEditorInfo)
            }
            Keyboard.KEYCODE_MODE_CHANGE -> {
                // Either symbol page returns to letters, with shift recomputed; from letters or
                // numbers the toggle opens the first symbol page.
                val isSymbolsKeyboard = keyboardView.keyboard == symbolKeyboard ||
                                        keyboardView.keyboard == shiftedSymbolKeyboard
                if (isSymbolsKeyboard) {
                    switchKeyboard(qwertyKeyboard)
                    updateShiftState(currentInputEditorInfo)
                } else
                    switchKeyboard(symbolKeyboard)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean = when (keyCode) {
        // Handle BACK key press
        KeyEvent.KEYCODE_BACK -> {
            // Back goes to the view first, but only on the first press and not on repeats. If
            // handleBack returns true the press is consumed; otherwise the base service handles
            // it.
            if (::keyboardView.isInitialized && keyEvent != null && keyEvent.repeatCount == 0) {
                if (keyboardView.handleBack())
                    true
                else
                    super.onKeyDown(keyCode, keyEvent)
            } else {
                super.onKeyDown(keyCode, keyEvent)
            }
        }
        // Handle DEL key press
        KeyEvent.KEYCODE_DEL -> {
            // A hardware DEL edits the composing buffer through onKey so that the buffer and the
            // editor stay in step; with no word the key gets the base handling.
            if (composingText.isNotEmpty()) {
                onKey(Keyboard.KEYCODE_DELETE, null)
                true
            } else
                super.onKeyDown(keyCode, keyEvent)
        }
        // Handle ENTER key press
        KeyEvent.KEYCODE_ENTER -> {
            // Returning false leaves a hardware Enter unconsumed, so it reaches the editor; the
            // on-screen Enter is handled as KEYCODE_DONE in onPress.
            false
        }
        else ->
            super.onKeyDown(keyCode, keyEvent)
    }

    /**
     * Characters are produced on press rather than on release, because onRelease ignores every
     * code.
     */
    override fun onPress(primaryCode: Int) {
        when (primaryCode) {
            Keyboard.KEYCODE_SHIFT -> {
                val currentKeyboard = keyboardView.keyboard
                when {
                    currentKeyboard == qwertyKeyboard -> {
                        // Shift cycle, starting lowercase: the first press sets pending and shows
                        // shift for one letter; a second press while pending flips shifted to true
                        // (caps lock); the next press clears both. A press while only auto-caps
                        // has shifted the view also clears it.
                        if (!shiftPending && keyboardView.isShifted) {
                            shifted = false
                            shiftPending = false
                        } else  if (shiftPending) {
                            shifted = !shifted
                            shiftPending = false
                        }else
                            shiftPending = true
                        keyboardView.isShifted = shifted || !keyboardView.isShifted
                    }
                    // On the symbol layouts, shift swaps between the two symbol pages instead of
                    // changing case.
                    currentKeyboard == symbolKeyboard -> switchKeyboard(shiftedSymbolKeyboard)
                    currentKeyboard == shiftedSymbolKeyboard -> switchKeyboard(symbolKeyboard)
                }
            }
            // These codes do nothing on press; delete and mode change act later in onKey.
            0,
            Keyboard.KEYCODE_DELETE,
            Keyboard.KEYCODE_MODE_CHANGE -> Unit
            Keyboard.KEYCODE_DONE -> {
                // The options come from the action view's focused field when there is one,
                // otherwise from the host editor.
                val imeOptions = if (getFocusedEditText() != null)
                    getFocusedEditText()?.imeOptions ?: 0
                else
                    currentInputEditorInfo.imeOptions
                // The mask keeps the action bits plus the no-enter flag, so IME_ACTION_DONE alone
                // selects the DONE branch, but DONE combined with IME_FLAG_NO_ENTER_ACTION matches
                // no branch and sends a plain Enter.
                val flags = imeOptions and
                            (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)
                when (flags) {
                    EditorInfo.IME_ACTION_GO ->
                        getInputConnection().performEditorAction(EditorInfo.IME_ACTION_GO)
                    EditorInfo.IME_ACTION_NEXT ->
                        getInputConnection().performEditorAction(EditorInfo.IME_ACTION_NEXT)
                    EditorInfo.IME_ACTION_SEARCH ->
                        getInputConnection().performEditorAction(EditorInfo.IME_ACTION_SEARCH)
                    EditorInfo.IME_ACTION_SEND ->
                        getInputConnection().performEditorAction(EditorInfo.IME_ACTION_SEND)
                    EditorInfo.IME_ACTION_DONE ->
                        getInputConnection().performEditorAction(EditorInfo.IME_ACTION_DONE)
                    else -> if (!sendKeyPress(KeyEvent.KEYCODE_ENTER)) {
                        // If Enter cannot be delivered, the key rows are shown again, focus leaves
                        // the action view's field and the toolbar returns.
                        keyboardLayout?.show()
                        disableEditTextFocus()
                        keyboardActionView?.setToolbarVisible(true)
                    }
                }
            }
            else -> {
                // The key code is taken as a character value, e.g. 97 becomes 'a'.
                var code = primaryCode.toChar()
                // Apply shift/caps lock only if the input view is shown.
                if (isInputViewShown && keyboardView.isShifted)
                    code = Character.toUpperCase(code)
                // For letters, use composing approach; for others, commit directly.
                if (Character.isLetter(primaryCode)) {
                    composingText.append(code)
                    getInputConnection().setComposingText(composingText, 1)
                    updateShiftState(currentInputEditorInfo)
                } else {
                    // An open word is committed first so it comes before the new character, e.g.
                    // composing "hi" and then "," gives "hi,".
                    commitComposingText(getInputConnection())
                    getInputConnection().commitText(code.toString(), 1)
                }
            }
        }
    }

    override fun onRelease(primaryCode: Int) {
        // Do nothing
    }

    /**
     * Each new or restarted input drops the buffer without committing it.
     */
    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        composingText.setLength(0)
        // Pick the keyboard layout for the focused field's input type.
        if (attribute != null || getFocusedEditText() != null) {
            // While the action view is visible, its focused field decides the layout; with no such
            // field, a null type maps to TYPE_NULL and the letter layout is used.
            val inputType =
                if (keyboardActionView?.visibility == View.VISIBLE) getFocusedEditText()?.inputType else attribute?.inputType
            // TYPE_MASK_CLASS keeps only the class bits, so a number field with the password
            // variation still gets the numbers layout.
            when (inputType?.and(InputType.TYPE_MASK_CLASS) ?: InputType.TYPE_NULL) {
                InputType.TYPE_CLASS_NUMBER,
                InputType.TYPE_CLASS_PHONE,
                InputType.TYPE_CLASS_DATETIME -> currentKeyboard = numbersKeyboard
                else -> {
                    currentKeyboard = qwertyKeyboard
                    updateShiftState(attribute)
                }
            }
            val imeOptions = if (getFocusedEditText() != null)
                getFocusedEditText()?.imeOptions ?: 0
            else
                currentInputEditorInfo.imeOptions
            // The enter key is updated from the same options that KEYCODE_DONE later reads in
            // onPress.
            currentKeyboard.updateEnterIcon(imeOptions)
        }
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // Apply the selected keyboard to the input view.
        switchKeyboard(currentKeyboard)
        if (::keyboardView.isInitialized)
            keyboardView.closing()
        // The visibility and payment checks run only on a fresh start, not on the restarting calls
        // made by hideWindow.
        if (!restarting) {
            // Show the DANA action view only when the qwerty keyboard is enabled.
            keyboardActionView?.let {
                it.visibility =
                    if (currentKeyboard == qwertyKeyboard) View.VISIBLE else View.GONE
            }
            keyboardActionView?.let { keyboardAction ->
                // Check whether the editor accepts PNG images.
                val isPngSupported = EditorInfoCompat
                    .getContentMimeTypes(currentInputEditorInfo)
                    .any { ClipDescription.compareMimeTypes("image/png", it) }
                keyboardAction.isPaymentFormVisible = isPngSupported
                keyboardAction.presenter.checkPaymentKeyboard()
            }
        }

    }

    override fun onText(text: CharSequence?) {
        // The batch groups the pending composition and the new text, so the editor applies them as
        // one change, on one connection.
        val inputConnection = getInputConnection()
        inputConnection.beginBatchEdit()
        if (composingText.isNotEmpty()) {
            commitComposingText(inputConnection)
        }
        inputConnection.commitText(text, 1)
        inputConnection.endBatchEdit()
        // Shift is recomputed after the text lands, e.g. after ". " a sentence-caps editor turns
        // shift on.
        updateShiftState(currentInputEditorInfo)
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            candidatesStart,
            candidatesEnd)
        // Any selection change ends the current word: the buffer is cleared, and
        // finishComposingText keeps the composed text in the editor as ordinary text.
        if (composingText.isNotEmpty()) {
            composingText.setLength(0)
            getInputConnection().finishComposingText()
        }
    }

    /**
     * The word is committed so it is kept before the keyboard is asked to hide; flag 0 places no
     * condition on hiding.
     */
    override fun swipeDown() {
        // Commit any composing text before hiding the keyboard
        commitComposingText(getInputConnection())
        requestHideSelf(0)
        keyboardView.closing()
    }

    // Unused gesture callbacks
    override fun swipeLeft() { /* Not used */ }
    override fun swipeRight() { /* Not used */ }
    override fun swipeUp() { /* Not used */ }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
