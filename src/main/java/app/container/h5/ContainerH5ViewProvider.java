/*
 * Supplies the H5 container with its views. createTitleView builds a TitleView and applies any
 * styling held in the public fields, createWebContentView returns a plain H5WebContentImpl
 * subclass, and the nav menu and pull header factories return null. Each styling field has a
 * sentinel value meaning unset. The fields are read once per title view, so later changes affect
 * only views created afterwards.
 */
package app.container.h5;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.alipay.mobile.h5container.api.H5WebContentImpl;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;

import app.container.titlebar.TitleView;

/**
 * H5 view provider that builds a styled title view and a plain web content view.
 * Navigation menu and pull header are not provided.
 */
public final class ContainerH5ViewProvider implements H5ViewProvider {
	public static volatile ContainerH5ViewProvider instance;
	public Drawable titleBackground = null;
	public Drawable titleIcon = null;
	public int navMenuColor = 0;
	/**
	 * Unlike the other colour fields, -1 marks this one as unset. So a pull header colour of 0 is
	 * still applied, while -1 never is.
	 */
	public int pullHeaderColor = -1;
	public int searchColor = 0;
	public int contentColor = 0;

	@Override
	public H5TitleView createTitleView(Context context) {
		// Capture fields locally
		var capturedContentColor = contentColor;
		var titleBg = titleBackground;
		var iconDrawable = titleIcon;
		var pullHeaderColor = this.pullHeaderColor;
		var navMenuColor = this.navMenuColor;
		var searchColor = this.searchColor;
		
		var titleView = new TitleView(context);
		
		// Apply content color if set
		if (capturedContentColor != 0) {
			// The content colour is set synchronously on the content background view and, when
			// present, on the search bar. The later settings are posted to the content view's
			// queue instead, so they run after this method has returned the view.
			if (titleView.getContentView() != null) {
				titleView.contentView.getContentBgView().setColor(capturedContentColor);
				if (titleView.getH5SearchView() != null) {
					titleView.getH5SearchView().setSearchBarColor(capturedContentColor);
				}
			}
		}
		
		// Apply title background if set
		if (titleBg != null) {
			// Each posted step is skipped when its field holds its sentinel or the title view has
			// no content view, since posting goes through that view.
			if (titleView.getContentView() != null && titleView.getContentView() != null) {
				titleView.getContentView().post(new TitleView.TitleBackgroundRunnable(titleView, titleBg));
			}
		}
		
		// Apply title icon if set
		if (iconDrawable != null) {
			if (titleView.getContentView() != null && titleView.getContentView() != null) {
				titleView.getContentView().post(new TitleView.TitleIconRunnable(titleView, iconDrawable));
			}
		}
		
		// Apply pull header color if set
		if (pullHeaderColor != -1) {
			if (titleView.getContentView() != null) {
				titleView.getContentView().post(new TitleView.PullHeaderColorRunnable(titleView, pullHeaderColor));
			}
		}
		
		// Apply nav menu color if set
		if (navMenuColor != 0) {
			if (titleView.getContentView() != null) {
				titleView.getContentView().post(new TitleView.NavMenuColorRunnable(titleView, navMenuColor));
			}
		}
		
		// Apply search color if set
		if (searchColor != 0) {
			if (titleView.getContentView() != null) {
				titleView.getContentView().post(new TitleView.SearchColorRunnable(titleView, searchColor));
			}
		}
		
		return titleView;
	}

	@Override
	public H5WebContentView createWebContentView(Context context) {
		return new ContainerWebContentView(context);
	}

	@Override
	public H5NavMenuView createNavMenu() {
		return null;
	}

	@Override
	public H5PullHeaderView createPullHeaderView(Context context, ViewGroup group) {
		return null;
	}

	public final class ContainerWebContentView extends H5WebContentImpl {

		public ContainerWebContentView(Context context) {
			super(context);
		}
	}
}
