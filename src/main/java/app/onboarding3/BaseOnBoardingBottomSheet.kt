package app.onboarding3

import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.common.BaseBottomSheetDialogFragment
import app.ui.common.BasePresenterBottomSheet
import ui.dialog.SecondaryButton
import id.dana.component.buttoncomponent.DanaButtonSecondaryView
import id.dana.kasir.R
import kotlinx.android.synthetic.main.fragment_onboarding_bottom_sheet.*
import shimmer.hideShimmer
import shimmer.showShimmer

/**
 * Implementasi dari BottomSheetDialogFragment terhadap OnBoarding
 */
abstract class BaseOnBoardingBottomSheet : BasePresenterBottomSheet() {
    /**
     * Final so every subclass sizes and dims the same container in onStart and attachBehavior.
     */
    final override fun getSheetContainer(): FrameLayout? = bsOnBoarding as FrameLayout?

    override fun setDialogListeners() {
        // Base listeners are set before the onboarding handlers so these assignments are not
        // overwritten.
        super.setDialogListeners()

        tvOnBoardingTitle?.text = title

        ivOnBoardingIntro?.apply {
            onNextClick = {
                primaryAction?.invoke()
                dismissSheet()
            }

            // Without a secondary action no finish handler is set and the secondary button text is
            // left as it was.
            secondaryAction?.apply {
                // The listener runs the button's own action and then dismisses the sheet, in that
                // order.
                val listener = OnBoardingSecondaryListener(
                    secondaryButton = this,
                    owner = this@BaseOnBoardingBottomSheet
                )

                secondaryButtonText = title
                onFinishClick = listener

                // This title belongs to the secondary button, not the sheet title set above.
                title?.let {
                    findViewById<DanaButtonSecondaryView>(R.id.btnOnBoardingSecondary)?.setContent(it, null)
                }
            }

            onCloseClick = {
                dismissSheet()
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        // Height and dim are applied on every start so they hold after the dialog is shown again.
        applyDialogHeight(bottomSheetDialog)
        applyWindowDim(bottomSheetDialog)
    }

    final override fun attachBehavior() {
        super.attachBehavior()
        bottomSheetDialog?.let {
            // The computed height becomes the peek height and the sheet opens fully expanded.
            computeSheetHeight(it).run {
                    BaseBottomSheetDialogFragment.setupBottomSheet(
                        fragment = this@BaseOnBoardingBottomSheet,
                        peekHeight = this,
                        defaultState = BottomSheetBehavior.STATE_EXPANDED
                    )
                }
        }
    }

    /**
     * Hiding content shows the error state and hides the title together, and passing false
     * restores both.
     */
    fun setContentHidden(enabled: Boolean) {
        tvOnBoardingTitle?.isVisible = !enabled
        ivOnBoardingIntro?.showError(enabled)
    }

    fun showContent() {
        tvOnBoardingTitle?.showShimmer()
        ivOnBoardingIntro?.startShimmer()
    }

    fun hideContent() {
        tvOnBoardingTitle?.hideShimmer()
        ivOnBoardingIntro?.shimmer?.a()
    }

    final override fun getLayoutResId(): Int = R.layout.fragment_onboarding_bottom_sheet

    abstract val title: String

    abstract val primaryAction: Function0<Unit>?

    abstract val secondaryAction: SecondaryButton?

    private class OnBoardingSecondaryListener(
        private val secondaryButton: SecondaryButton,
        private val owner: BaseOnBoardingBottomSheet
    ) : Function0<Unit> {
        override fun invoke() {
            secondaryButton.listener.invoke()
            owner.dismissSheet()
        }
    }
}
