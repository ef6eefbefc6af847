/* Stand-in for Skeleton (com.ethanhua.skeleton, not on Maven Central): only the members this app calls, written from its callers. */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a placeholder layout in the place of a view while its content loads: show() puts the
 * placeholder before the view in its parent and hides the view, hide() removes it and shows the view as it was. (No shimmer is drawn.)
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final int layoutRes;
    private View skeletonView;
    private int shownVisibility;

    private ViewSkeletonScreen(Builder builder) {
        this.actualView = builder.view;
        this.layoutRes = builder.layoutRes;
    }

    public View getActualView() { return actualView; }

    /** The placeholder while shown, else null. */
    public View getSkeletonView() { return skeletonView; }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (skeletonView != null || parent == null || layoutRes == 0) return;
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(layoutRes, parent, false);
        // The view stays in its parent, hidden, so lookups of the views inside it still find them.
        shownVisibility = actualView.getVisibility();
        // Skeleton's view replacer takes the real view out of its parent and puts the placeholder
        // at its index with its layout params; this stub adds the placeholder beside it instead.
        parent.addView(skeletonView, parent.indexOfChild(actualView), actualView.getLayoutParams());
        actualView.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        if (skeletonView == null) return;
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) parent.removeView(skeletonView);
        actualView.setVisibility(shownVisibility);
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private int duration = 1000;
        private boolean shimmer = true;
        /**
         * The colour starts at 0 here, where Skeleton's builder starts it at the library's own
         * shimmer colour resource.
         */
        private int color;
        private int angle = 20;
        private int corner;

        public Builder(View view) { this.view = view; }

        public Builder load(int layoutRes) { this.layoutRes = layoutRes; return this; }
        public Builder duration(int duration) { this.duration = duration; return this; }
        public Builder shimmer(boolean shimmer) { this.shimmer = shimmer; return this; }
        public Builder color(int color) { this.color = color; return this; }
        public Builder angle(int angle) { this.angle = angle; return this; }

        // The same settings under the names other callers use.
        public int getLayout() { return layoutRes; }
        public void setLayout(int layoutRes) { this.layoutRes = layoutRes; }
        public Builder setLayoutRes(int layoutRes) { this.layoutRes = layoutRes; return this; }
        public int getLayoutResId() { return layoutRes; }
        public void setLayoutResId(int layoutRes) { this.layoutRes = layoutRes; }
        public Builder setDuration(int duration) { this.duration = duration; return this; }
        public int getShimmerDuration() { return duration; }
        public void setShimmerDuration(int duration) { this.duration = duration; }
        public boolean getShimmerEnabled() { return shimmer; }
        public void setShimmerEnabled(boolean shimmer) { this.shimmer = shimmer; }
        public Builder setRepeat(boolean repeat) { this.shimmer = repeat; return this; }
        public boolean getAutoStart() { return shimmer; }
        public void setAutoStart(boolean autoStart) { this.shimmer = autoStart; }
        public Builder setColor(int color) { this.color = color; return this; }
        public int getShimmerAngle() { return angle; }
        public void setShimmerAngle(int angle) { this.angle = angle; }
        public Builder setIntensity(int angle) { this.angle = angle; return this; }
        public int getShimmerCorner() { return corner; }
        public void setShimmerCorner(int corner) { this.corner = corner; }
        public ViewSkeletonScreen build() { return show(); }
        public ViewSkeletonScreen start() { return show(); }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
