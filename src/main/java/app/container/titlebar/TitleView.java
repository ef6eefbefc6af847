/*
 * Builds the H5 container's title bar as one horizontal row and exposes each child view as a
 * public final field, so styling code reaches the views directly. The constructor creates every
 * child from one context and adds them in a fixed order. The row's and the search field's
 * backgrounds are GradientDrawables that live as long as their views, so colouring them changes
 * the shape in place. Each Runnable captures the TitleView and one value and touches views only
 * inside run, so like any view change it has to run on the UI thread.
 */
package app.container.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.nebula.view.H5TitleView;

/**
 * The H5 pages' title bar: icon, title, search bar and navigation menu button in one row over a
 * colourable background. ContainerH5ViewProvider styles it through the Runnables below, posted to
 * the content view.
 */
public final class TitleView implements H5TitleView {
    public final ContentView contentView;
    public final ImageView iconView;
    public final TextView titleText;
    public final SearchBar searchView;
    public final ImageView navMenuButton;
    /** Colour of the pull header above the page; -1 while none was set. */
    public int pullHeaderColor = -1;

    public TitleView(Context context) {
        contentView = new ContentView(context);
        iconView = new ImageView(context);
        titleText = new TextView(context);
        searchView = new SearchBar(context);
        navMenuButton = new ImageView(context);
        // The add order is the left-to-right order in the row: icon, title, search field, then
        // menu button.
        contentView.addView(iconView);
        contentView.addView(titleText);
        // Zero width with weight 1 gives the search field all the width the other three leave,
        // which keeps the menu button at the right end.
        contentView.addView(searchView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        contentView.addView(navMenuButton);
    }

    @Override
    public View getContentView() {
        // The row is the only view the interface hands out; PullHeaderColorRunnable paints
        // whatever view it is later added to.
        return contentView;
    }

    public SearchBar getH5SearchView() {
        return searchView;
    }

    /** The bar's row; its background is a colourable shape. */
    public static final class ContentView extends LinearLayout {
        /**
         * Set once in the constructor and coloured through getContentBgView; once
         * TitleBackgroundRunnable swaps the row's background, colouring this shape no longer
         * shows.
         */
        private final GradientDrawable contentBg = new GradientDrawable();

        public ContentView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setBackground(contentBg);
        }

        public GradientDrawable getContentBgView() {
            return contentBg;
        }
    }

    /** The search field; its bar is a colourable shape. */
    public static final class SearchBar extends EditText {
        private final GradientDrawable barBg = new GradientDrawable();

        public SearchBar(Context context) {
            super(context);
            // Replacing the EditText's default background drops the platform's underline, so only
            // this shape is drawn behind the text.
            setBackground(barBg);
        }

        public void setSearchBarColor(int color) {
            barBg.setColor(color);
        }

        public void setSearchTextColor(int color) {
            // Hint and text share one colour, so the hint is no lighter than typed text.
            setTextColor(color);
            setHintTextColor(color);
        }
    }

    /** Replaces the bar's background with the drawable. */
    public static final class TitleBackgroundRunnable implements Runnable {
        private final TitleView titleView;
        private final Drawable drawable;

        public TitleBackgroundRunnable(TitleView titleView, Drawable drawable) {
            this.titleView = titleView;
            this.drawable = drawable;
        }

        @Override
        public void run() {
            titleView.contentView.setBackground(drawable);
        }
    }

    /** Shows the drawable as the title icon. */
    public static final class TitleIconRunnable implements Runnable {
        private final TitleView titleView;
        private final Drawable drawable;

        public TitleIconRunnable(TitleView titleView, Drawable drawable) {
            this.titleView = titleView;
            this.drawable = drawable;
        }

        @Override
        public void run() {
            titleView.iconView.setImageDrawable(drawable);
        }
    }

    /** Keeps the pull header colour and paints the view the bar sits in (what shows when the page is pulled). */
    public static final class PullHeaderColorRunnable implements Runnable {
        private final TitleView titleView;
        private final int color;

        public PullHeaderColorRunnable(TitleView titleView, int color) {
            this.titleView = titleView;
            this.color = color;
        }

        @Override
        public void run() {
            // The colour is stored first, so it is kept even when the row has no parent to paint
            // yet.
            titleView.pullHeaderColor = color;
            ViewParent parent = titleView.contentView.getParent();
            // getParent is null before the row is added, and the top of a view hierarchy has a
            // parent that is not a View, so only a View parent is painted.
            if (parent instanceof View) {
                ((View) parent).setBackgroundColor(color);
            }
        }
    }

    /** Tints the navigation menu button. */
    public static final class NavMenuColorRunnable implements Runnable {
        private final TitleView titleView;
        private final int color;

        public NavMenuColorRunnable(TitleView titleView, int color) {
            this.titleView = titleView;
            this.color = color;
        }

        @Override
        public void run() {
            // The single-colour setColorFilter uses SRC_ATOP, so every opaque pixel of the button
            // takes the colour and transparent pixels stay clear.
            titleView.navMenuButton.setColorFilter(color);
        }
    }

    /** Colours the search bar's text and hint. */
    public static final class SearchColorRunnable implements Runnable {
        private final TitleView titleView;
        private final int color;

        public SearchColorRunnable(TitleView titleView, int color) {
            this.titleView = titleView;
            this.color = color;
        }

        @Override
        public void run() {
            // Only text and hint change; the bar's fill has its own setter, setSearchBarColor.
            titleView.searchView.setSearchTextColor(color);
        }
    }
}
