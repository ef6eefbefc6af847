/*
 * Shows and hides one skeleton per view. Skeletons are kept in a WeakHashMap, so a
 * garbage-collected view drops its entry.
 */
package shimmer

import android.view.View
import com.ethanhua.skeleton.ViewSkeletonScreen
import id.dana.kasir.R
import java.util.WeakHashMap

// The skeleton each view shows, so hideShimmer can take down the one showShimmer put up.
private val skeletons = WeakHashMap<View, ViewSkeletonScreen>()

/** Covers the view with the grey shimmering skeleton, as the settings rows do. */
fun View.showShimmer() {
    val builder = ViewSkeletonScreen.Builder(this)
        .load(R.layout.view_default_skeleton_grey)
        .duration(1500)
        .shimmer(true)
        .color(R.color.shimmeringWhite)
        .angle(20)
    // The old skeleton is hidden and removed first, so calling showShimmer twice leaves only the
    // newer one for hideShimmer to take down.
    skeletons.remove(this)?.hide()
    skeletons[this] = builder.show()
}

/** Takes down the skeleton showShimmer put over the view, if any. */
fun View.hideShimmer() {
    skeletons.remove(this)?.hide()
}
