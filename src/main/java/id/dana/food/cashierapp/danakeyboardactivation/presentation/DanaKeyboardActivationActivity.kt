/*
 * Guides the user to enable DanaInputMethodService and select it as the device keyboard. init sets
 * up a presenter factory for KeyboardActivationViewModel, stores an analytics object from the core
 * component, registers a receiver for input method changes and wires two buttons; onDestroy
 * unregisters that receiver. Both onResume and the receiver call updateKeyboardState, which reads
 * secure settings and picks one of three states. For that state it redraws the header, progress
 * card and buttons, then reports it through trackKeyboardState. keyboardState is shared by these
 * calls, so a repeat check with no change does nothing.
 */
package id.dana.food.cashierapp.danakeyboardactivation.presentation

import analytics.MixpanelEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import keyboarddi.KeyboardActivationProvider
import app.di2.AppComponentImpl
import app.ui.click.ViewClickListener
import app.clicks.ViewClickHandler
import app.ui.common.ViewCachingActivity
import app.di.CoreComponentLocator
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.food.baseutil.tracker.KeyboardActivationProperties
import id.dana.food.cashierapp.keyboard.DanaInputMethodService
import id.dana.kasir.R
import java.util.Collections
import tracker.KeyboardActivationViewModel
import app.observer.ActivityClickListener
import app.presenter.PresenterFactory
import app.presenter.PresenterLazy
import repository.KeyboardRepositoryModule
import androidx.core.content.ContextCompat
import core.resource.ResourceReleaser
import app.scanner.ClickDispatcher
import app.support.StyleableAttrs
import viewutil.ViewUtils

class DanaKeyboardActivationActivity : ViewCachingActivity() {

    private val viewModel = PresenterLazy(KeyboardActivationViewModel::class, { viewModelStore }, { presenterFactory })

    override fun init() {
        val coreComponent = CoreComponentLocator.getCoreComponent(this)
        presenterFactory = PresenterFactory(
            Collections.singletonMap(
                KeyboardActivationViewModel::class.java,
                KeyboardActivationProvider(KeyboardRepositoryModule(coreComponent), 3)
            )
        )
        // The cast throws if the core component is not an AppComponentImpl; the result is passed
        // to StyleableAttrs.checkNotNull and then stored in applicationInfo.
        applicationInfo = (coreComponent as AppComponentImpl).getAnalytics().apply {
            StyleableAttrs.checkNotNull(this)
        }
        // Registered here and removed in onDestroy, so a settings change made while the screen
        // exists redraws it without waiting for onResume.
        registerReceiver(keyboardReceiver, IntentFilter("android.intent.action.INPUT_METHOD_CHANGED"))
        findViewById<DanaButtonSecondaryView>(R.id.btnEnabledKeyboardSetting)?.setOnClickListener(ViewClickHandler(this, 1))
        findViewById<DanaButtonPrimaryView>(R.id.btnEnabledKeyboardBack)?.setOnClickListener(ActivityClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(keyboardReceiver)
    }

    override fun onResume() {
        super.onResume()
        updateKeyboardState()
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.activate_dana_keyboard_title))
        setLeftButtonIcon(R.drawable.ic_arrow_left)
    }

    override fun getLayoutResId() = R.layout.activity_dana_keyboard_activation

    private lateinit var applicationInfo: ResourceReleaser
    /**
     * Starts at 0 until the first update, then holds 1 when the service is in neither setting, 2
     * when it is only in enabled_input_methods and 3 when it is in default_input_method.
     */
    private var keyboardState = 0

    /**
     * The default check comes first, so when both settings mention the service, state 3 wins over
     * state 2.
     */
    fun updateKeyboardState() {
        when {
            isKeyboardSelected("default_input_method") -> {
                // Each branch returns early if its state is already set, so repeated onResume or
                // broadcast calls skip the redraw and send no duplicate tracking event.
                if (keyboardState == 3) return
                keyboardState = 3
                // The used state hides the header and its button and shows the enabled section,
                // the reverse of showDisabledHeader.
                findViewById<View>(R.id.clProgressHeaderKeyboard)?.let { ViewUtils.hide(it) }
                findViewById<DanaButtonPrimaryView>(R.id.btnDisabledKeyboard)?.let { ViewUtils.hide(it) }
                setEnabledSectionVisible(true)
                findViewById<ImageView>(R.id.ivSettingKeyboard)?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard_used))
                findViewById<TextView>(R.id.tvSettingKeyboardTitle)?.setText(getString(R.string.setting_keyboard_used_title))
                findViewById<TextView>(R.id.tvSettingKeyboardDescription)?.setText(getString(R.string.setting_keyboard_used_description))
                trackKeyboardState()
            }
            isKeyboardSelected("enabled_input_methods") -> {
                if (keyboardState == 2) return
                keyboardState = 2
                showDisabledHeader()
                setDisabledHeader(getString(R.string.setting_activated_keyboard_header_title), getString(R.string.setting_activated_keyboard_header_description))
                // States 1 and 2 share this card and differ only in their texts, icon and progress
                // value (50 here, 5 in state 1).
                showProgressCard(getString(R.string.setting_activated_keyboard_title), R.drawable.ic_use_keyboard, 50,
                    getString(R.string.setting_activated_keyboard_description),
                    getString(R.string.setting_activated_circular_progress_bar))
                findViewById<DanaButtonPrimaryView>(R.id.btnDisabledKeyboard)?.apply {
                    setButtonText(getString(R.string.setting_activated_button_keyboard), null)
                    // The click listener is replaced on each transition, so the button gets
                    // ClickDispatcher in state 2 and ViewClickListener in state 1.
                    setOnClickListener(ClickDispatcher(this@DanaKeyboardActivationActivity, 1))
                }
                trackKeyboardState()
            }
            else -> {
                if (keyboardState == 1) return
                keyboardState = 1
                showDisabledHeader()
                setDisabledHeader(getString(R.string.setting_disabled_keyboard_header_title), getString(R.string.setting_disabled_keyboard_header_description))
                showProgressCard(getString(R.string.setting_disabled_keyboard_title), R.drawable.ic_activate_keyboard, 5,
                    getString(R.string.setting_disabled_keyboard_description),
                    getString(R.string.setting_disabled_circular_progress_bar))
                findViewById<DanaButtonPrimaryView>(R.id.btnDisabledKeyboard)?.apply {
                    setButtonText(getString(R.string.setting_disabled_button_keyboard), null)
                    setOnClickListener(ViewClickListener(this@DanaKeyboardActivationActivity, 1))
                }
                trackKeyboardState()
            }
        }
    }

    // Checks whether the secure setting lists this app's input method service component.
    fun isKeyboardSelected(keyboard: String): Boolean {
        // Settings.Secure.getString can return null when the setting is absent, which counts as
        // not selected.
        val keyboardId = Settings.Secure.getString(contentResolver, keyboard)
        applicationInfo
        // A substring match, so it works for the colon-joined list in enabled_input_methods and
        // for the single id in default_input_method alike.
        return keyboardId?.contains("id.dana.kasir/${DanaInputMethodService::class.java.name}") == true
    }

    private val keyboardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents with any other action are ignored, so only input method changes trigger a
            // redraw.
            if (intent?.action == "android.intent.action.INPUT_METHOD_CHANGED") {
                updateKeyboardState()
            }
        }
    }

    /**
     * Shows or hides the description and both enabled-state buttons together, so they always share
     * one visibility.
     */
    fun setEnabledSectionVisible(isEnabled: Boolean) {
        if (isEnabled) {
            findViewById<TextView>(R.id.tvEnabledKeyboardDescription)?.let { ViewUtils.show(it) }
            findViewById<DanaButtonSecondaryView>(R.id.btnEnabledKeyboardSetting)?.let { ViewUtils.show(it) }
            findViewById<DanaButtonPrimaryView>(R.id.btnEnabledKeyboardBack)?.let { ViewUtils.show(it) }
        } else {
            findViewById<TextView>(R.id.tvEnabledKeyboardDescription)?.let { ViewUtils.hide(it) }
            findViewById<DanaButtonSecondaryView>(R.id.btnEnabledKeyboardSetting)?.let { ViewUtils.hide(it) }
            findViewById<DanaButtonPrimaryView>(R.id.btnEnabledKeyboardBack)?.let { ViewUtils.hide(it) }
        }
    }

    /**
     * Used only by states 1 and 2; state 3 sets the icon and texts directly and leaves the
     * circular progress untouched.
     */
    fun showProgressCard(
        title: String,
        icon: Int,
        progressCircular: Int,
        description: String,
        descCircular: String
    ) {
        findViewById<ImageView>(R.id.ivSettingKeyboard)?.setImageDrawable(ContextCompat.getDrawable(this, icon))
        findViewById<TextView>(R.id.tvSettingKeyboardTitle)?.setText(title)
        findViewById<TextView>(R.id.tvSettingKeyboardDescription)?.setText(description)
        findViewById<ProgressBar>(R.id.pbCircularKeyboard)?.setProgress(progressCircular)
        findViewById<TextView>(R.id.tvCircularKeyboard)?.setText(descCircular)
    }

    fun setDisabledHeader(title: String, description: String) {
        findViewById<TextView>(R.id.tvDisabledKeyboardHeaderTitle)?.setText(title)
        findViewById<TextView>(R.id.tvDisabledKeyboardHeaderDescription)?.setText(description)
    }

    /**
     * Shows the header and its button while hiding the enabled section, so each state shows only
     * one of the two layouts.
     */
    fun showDisabledHeader() {
        findViewById<View>(R.id.clProgressHeaderKeyboard)?.let { ViewUtils.show(it) }
        findViewById<DanaButtonPrimaryView>(R.id.btnDisabledKeyboard)?.let { ViewUtils.show(it) }
        setEnabledSectionVisible(false)
    }

    fun trackKeyboardState() {
        // State 0 maps to null, so nothing is tracked before the first update picks a state.
        val properties = when (keyboardState) {
            1 -> KeyboardActivationProperties.DISABLED_STATE
            2 -> KeyboardActivationProperties.ENABLED_STATE
            3 -> KeyboardActivationProperties.USED_STATE
            else -> null
        }
        // Reading viewModel.value creates the presenter on first use, which needs the
        // presenterFactory assigned in init.
        properties?.let { viewModel.value.execute(MixpanelEvent.MixpanelEventBuilder(this), it) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
