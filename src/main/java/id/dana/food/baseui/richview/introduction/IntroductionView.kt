/*
 * Onboarding pager view whose next button chooses between paging forward and finishing by
 * comparing the pager's position with the adapter's item count. The adapter is built once with the
 * 200 dp image size converted to pixels. setItems swaps the adapter's items, rewinds the pager and
 * posts a follow-up action. Callback properties hold the caller's actions, the listeners wired in
 * init are given this view, and views are looked up once and cached by id.
 */
package id.dana.food.baseui.richview.introduction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.clicks.ActionClickListener
import app.clicks.DispatchClickListener
import app.clicks.NavigationClickListener
import app.clicks.ViewClickHandler
import app.clicks.ViewClickRouter
import app.ui.ViewActionRunnable
import app.ui.common.BaseRichView
import com.ethanhua.skeleton.ViewSkeletonScreen
import id.dana.kasir.R
import introduction.Introduction
import onboarding.OnBoardingAdapter
import util.DensityUtils

/**
 * Intro slides in a pager with a next button, an optional secondary button, a close icon and an
 * error state with a try-again button. Written from its callers: the next button pages forward
 * (DispatchClickListener 0) and on the last slide runs onNextClick (ActionClickListener 0), the
 * secondary button runs onFinishClick (NavigationClickListener 0), close runs onCloseClick
 * (app.clicks.ViewClickHandler 0), try again runs onTryAgainClick (ViewClickRouter 0).
 */
class IntroductionView : BaseRichView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val viewCache = HashMap<Int, View>()

    private val adapter = OnBoardingAdapter(DensityUtils.dpToPx(IMAGE_SIZE_DP))

    var onNextClick: (() -> Unit)? = null
    var onFinishClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null
    var onTryAgainClick: (() -> Unit)? = null

    /** The secondary button's title, set by the sheet that shows this view. */
    var secondaryButtonText: String? = null

    /** The placeholder shown over the slides while they load. */
    var shimmer: ViewSkeletonScreen? = null

    /**
     * The initial true does not run the setter, so the button keeps its layout visibility until a
     * value is assigned.
     */
    var showSecondaryButton: Boolean = true
        set(value) {
            field = value
            findCachedViewById(R.id.btnOnBoardingSecondary)?.visibility = if (value) View.VISIBLE else View.GONE
        }

    override val layout: Int
        get() = R.layout.view_introduction

    // BaseRichView calls initContent from its constructor, before this class's fields exist: the
    // views are wired in init below instead.
    override fun initContent() {}

    /**
     * Placed after the initialized properties because Kotlin runs them in declaration order;
     * adapter must exist before the pager takes it.
     */
    init {
        (findCachedViewById(R.id.vp2Intro) as ViewPager2?)?.adapter = adapter
        // Reads the pager at click time: with three slides, positions 0 and 1 page forward and
        // position 2 finishes; an empty list makes the limit -1, so it finishes, and a missing
        // pager finishes too.
        findCachedViewById(R.id.btnIntroNext)?.setOnClickListener {
            val pager = findCachedViewById(R.id.vp2Intro) as ViewPager2?
            if (pager != null && pager.currentItem < adapter.itemCount - 1) {
                DispatchClickListener(this, 0).onClick(it)
            } else {
                ActionClickListener(this, 0).onClick(it)
            }
        }
        findCachedViewById(R.id.btnOnBoardingSecondary)?.setOnClickListener(NavigationClickListener(this, 0))
        findCachedViewById(R.id.ivIntroClose)?.setOnClickListener(ViewClickHandler(this, 0))
        findCachedViewById(R.id.btnIntroTryAgain)?.setOnClickListener(ViewClickRouter(this, 0))
    }

    fun setItems(items: List<Introduction>) {
        adapter.items = items
        (findCachedViewById(R.id.vp2Intro) as ViewPager2?)?.setCurrentItem(0, false)
        // The pager has already jumped to the first slide without animation; post queues this
        // action on the UI thread, so it runs after the current call returns.
        post(ViewActionRunnable(this, 2))
    }

    fun setIntroductions(items: List<Introduction>) = setItems(items)

    /**
     * Replaces any earlier callback.
     */
    fun setOnTryAgainClickListener(listener: () -> Unit) {
        onTryAgainClick = listener
    }

    fun startShimmer() {
        // The old skeleton is hidden first so that two never stack.
        shimmer?.hide()
        shimmer = ViewSkeletonScreen.Builder(findCachedViewById(R.id.vp2Intro))
            .load(R.layout.view_introduction_shimmer)
            .show()
    }

    /** The error block replaces the slides and their buttons, or the other way round. */
    fun showError(isError: Boolean) {
        findCachedViewById(R.id.llIntroError)?.visibility = if (isError) View.VISIBLE else View.GONE
        findCachedViewById(R.id.llIntroContent)?.visibility = if (isError) View.GONE else View.VISIBLE
    }

    /**
     * A missing id is not cached and is searched again next time.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    fun getCachedView(id: Int): View? = findCachedViewById(id)

    companion object {
        private const val IMAGE_SIZE_DP = 200
    }
}
