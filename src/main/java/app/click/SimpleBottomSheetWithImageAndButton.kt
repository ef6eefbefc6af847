/*
 * Shows a bottom-sheet dialog fragment with an optional image, title, message and up to two
 * buttons, built from constructor values that Builder usually collects. The base class hooks split
 * the work: attachBehavior sizes the sheet, setDialogListeners binds every view from the stored
 * values, and onStart applies the height and dim. Blank strings hide their views, and an icon of
 * -1 leaves the layout's image in place. Secondary clicks go through ActionClickListener kind 0,
 * which reads onSecondaryButtonClick and dismissOnSecondaryClick back from this sheet.
 */
package app.click

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.ui.common.BaseBottomSheetDialogFragment
import util.hide
import util.show
import id.dana.component.buttoncomponent.DanaButtonPrimaryView
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.kasir.R

class SimpleBottomSheetWithImageAndButton(
    @DrawableRes
    val iconResId: Int,
    val title: String,
    val message: String,
    val primaryButtonTitle: String,
    val primaryButtonStyle: Int,
    val onPrimaryButtonClick: () -> Unit,
    val dismissOnPrimaryClick: Boolean,
    val secondaryButtonTitle: String,
    val secondaryButtonStyle: Int,
    val onSecondaryButtonClick: () -> Unit,
    val dismissOnSecondaryClick: Boolean
) : BaseBottomSheetDialogFragment() {
    /**
     * These four are always null in this class and are passed as the subtitle and icon arguments
     * of applyState.
     */
    val primaryButtonSubtitle: String? = null
    val primaryButtonIcon: Drawable? = null
    val secondaryButtonSubtitle: String? = null
    val secondaryButtonIcon: Drawable? = null

    override fun getLayoutResId(): Int = R.layout.view_simple_bottomsheet_with_image_and_button

    override fun getDimAmount(): Float = 0.5f
    override fun getSheetContainer(): FrameLayout? = view?.findViewById<FrameLayout>(R.id.flSimpleBottomSheetWithImageAndButton)
    override fun attachBehavior() {
        super.attachBehavior()
        // The dialog must already exist here, since dialog!! throws NullPointerException
        // otherwise. The sheet height is computed from that dialog.
        setupBottomSheet(
            computeSheetHeight(dialog!!), 3
        )
    }
    override fun setDialogListeners() {
        super.setDialogListeners()
        // -1 is the builder default for no image, so the image view keeps whatever the layout
        // sets.
        if (iconResId != -1) {
            view?.findViewById<AppCompatImageView>(R.id.ivImage)
                ?.setImageResource(iconResId)
        }
        // Visibility follows isNotBlank, so a title of only whitespace hides the view just as an
        // empty one does.
        view?.findViewById<TextView>(R.id.tvTitle)?.isVisible = title.isNotBlank()
        view?.findViewById<TextView>(R.id.tvTitle)?.text = title
        view?.findViewById<TextView>(R.id.tvMessage)?.isVisible = message.isNotBlank()
        view?.findViewById<TextView>(R.id.tvMessage)?.text = message
        // A blank primary title hides the button, but its state and click listener are still
        // applied below.
        view?.findViewById<DanaButtonPrimaryView>(R.id.btnPrimary)?.isVisible =
            primaryButtonTitle.isNotBlank()
        view?.findViewById<DanaButtonPrimaryView>(R.id.btnPrimary)?.applyState(
            primaryButtonStyle,
            primaryButtonTitle,
            primaryButtonSubtitle,
            primaryButtonIcon
        )
        view?.findViewById<DanaButtonPrimaryView>(R.id.btnPrimary)?.setOnClickListener(
            ClickHandler(this, 0)
        )

        // The secondary button, unlike the primary one, is set up only for a non-blank title.
        // Otherwise it is hidden and gets no listener.
        if (secondaryButtonTitle.isNotBlank()) {
            view?.findViewById<DanaButtonSecondaryView>(R.id.btnSecondary)?.show()
            view?.findViewById<DanaButtonSecondaryView>(R.id.btnSecondary)?.applyState(
                secondaryButtonStyle,
                secondaryButtonTitle,
                secondaryButtonSubtitle,
                secondaryButtonIcon
            )
            // Kind 0 casts back to this sheet, runs onSecondaryButtonClick, and dismisses when
            // dismissOnSecondaryClick is true.
            view?.findViewById<DanaButtonSecondaryView>(R.id.btnSecondary)?.setOnClickListener(
                ActionClickListener(this, 0)
            )
        } else {
            view?.findViewById<DanaButtonSecondaryView>(R.id.btnSecondary)?.hide()
        }
    }
    override fun onStart() {
        super.onStart()
        // Height and dim are applied after super.onStart on each start, so they are applied again
        // whenever the sheet restarts.
        applyDialogHeight(dialog)
        applyWindowDim(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Collects the sheet's values, with defaults, and creates the sheet in build. Only the icon,
     * title, message and primary title have setter methods, and the remaining vars are assigned
     * directly. By default both styles are 1, both callbacks do nothing, and both clicks dismiss
     * the sheet.
     */
    class Builder {
        @DrawableRes
        var iconResId: Int = -1
        var title: String = ""
        var message: String = ""
        var primaryButtonTitle: String = ""
        var primaryButtonStyle: Int = 1
        var onPrimaryButtonClick: () -> Unit = DefaultPrimaryClick
        var dismissOnPrimaryClick: Boolean = true
        var secondaryButtonTitle: String = ""
        var secondaryButtonStyle: Int = 1
        var onSecondaryButtonClick: () -> Unit = DefaultSecondaryClick
        var dismissOnSecondaryClick: Boolean = true
        /**
         * Named objects make each default callback one shared no-op instance.
         */
        object DefaultSecondaryClick : () -> Unit {
            override fun invoke() {}
        }
        object DefaultPrimaryClick : () -> Unit {
            override fun invoke() {}
        }
        fun setImageResId(@DrawableRes iconResId: Int): Builder {
            this.iconResId = iconResId
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setPrimaryButtonTitle(title: String): Builder {
            this.primaryButtonTitle = title
            return this
        }

        /**
         * The sheet receives the builder's values as they are at this call, so later builder
         * changes do not reach a sheet already built. The same builder can be used to build again.
         */
        fun build(): SimpleBottomSheetWithImageAndButton =
            SimpleBottomSheetWithImageAndButton(
                this.iconResId,
                this.title,
                this.message,
                this.primaryButtonTitle,
                this.primaryButtonStyle,
                this.onPrimaryButtonClick,
                this.dismissOnPrimaryClick,
                this.secondaryButtonTitle,
                this.secondaryButtonStyle,
                this.onSecondaryButtonClick,
                this.dismissOnSecondaryClick,
            )
    }
}
