/*
 * Builds and runs the onboarding spotlight on the home page. Settings come from ShowcaseConfig and
 * the fluent setters. show() links a TargetShowcase to the views it creates and adds the overlay
 * to the window's decor view. It then starts a fade-in whose end passes control to
 * ShowNextListener, AnimateToTargetListener and TargetStartListener in turn. target is lateinit
 * and must be set before show().
 */
package showcase

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.ViewGroup
import app.animation.ShapeAnimation
import id.dana.food.cashierapp.homepage.HomePageActivity
import id.dana.kasir.R
import tooltip.SimpleTooltipView
import tooltip.SpotlightView
import tooltip.TooltipPointerView

internal class OnBoardingShowcase(activity: HomePageActivity) :
    ShowcaseConfig<OnBoardingShowcase>() {
    lateinit var target: ShapeAnimation
    private val activity: Activity = activity
    private var finishButtonText: String =
        activity.getString(R.string.bottom_on_boarding_button_finish)

    fun setFinishButtonText(text: String): OnBoardingShowcase = apply { finishButtonText = text }

    fun target(target: ShapeAnimation): OnBoardingShowcase = apply { this.target = target }

    /**
     * Dims the window, fades the overlay in and then moves the pointer and the spotlight to the
     * target. The tooltip's button fades the showcase out as a FINISH action.
     */
    fun show() {
        // padding and margin become offsetX and offsetY, the corner radius is truncated to an Int,
        // and scale is fixed at 1.
        val showcase = TargetShowcase(
            activity,
            ShowcaseParams(interpolator, cornerRadius.toInt(), finishButtonText, padding, margin, 1F),
            target
        )
        val pointer = TooltipPointerView(activity, target).apply {
            addView(SimpleTooltipView(activity).apply {
                setContent(target.content)
                setButtonText(finishButtonText)
                setOnSimpleContentActionListener(FinishClickListener(showcase))
            })
        }
        val overlay = SpotlightView(activity, backgroundColor, TouchOutsideListener(showcase)).apply {
            // The overlay starts fully transparent, so the animator below fades it from 0 to 1.
            alpha = 0F
            addView(pointer)
        }
        // fadeOut and the chained listeners reach the views only through these two references.
        showcase.tooltip = overlay
        showcase.presenter = pointer
        (activity.window.decorView as ViewGroup).addView(overlay)
        ObjectAnimator.ofFloat(overlay, "alpha", 0F, 1F).apply {
            duration = showcase.params.durationMillis
            addListener(ShowNextListener(showcase))
            start()
        }
    }
}
