/*
 * Collects toolbar theme values and copies the ones that were set into the shared
 * DanaH5ViewProvider instance. Zero colours, null drawables and a divider visibility of -1 mean
 * not set. The setters ignore these values and customize skips them, so a colour of 0 can never be
 * applied. A value skipped in the provider keeps whatever it held before.
 */
package id.dana.lib.appcontainer.theme;

import android.graphics.drawable.Drawable;

import app.container.h5.DanaH5ViewProvider;

import app.webapp.AppContainerManager;

/**
 * Collects toolbar theme values and applies the ones that were set.
 */
public class ToolbarThemeBuilder {

  public Drawable backButtonDrawable = null;
  public Drawable closeButtonDrawable = null;
  /**
   * A 0 default doubles as the unset marker for this field and the other colour fields.
   */
  public int dividerColor = 0;
  /**
   * -1 means not set
   */
  public int dividerVisibility = -1;
  public int titleColor = 0;
  public int toolbarColor = 0;

  /**
   * 定制toolbar
   */
  public void customize() {
    // make sure the container manager is created
    AppContainerManager.getInstance();
    // Values are read through the getters rather than the fields, so a subclass that overrides a
    // getter changes what customize applies.
    Drawable backButtonDrawable = getBackButtonDrawable();
    Drawable closeButtonDrawable = getCloseButtonDrawable();
    int dividerColor = getDividerColor();
    int dividerVisibility = getDividerVisibility();
    int titleColor = getTitleColor();
    int toolbarColor = getToolbarColor();
    // Creates the shared provider on first use. Later calls reuse it, so each customize adds to
    // earlier settings rather than resetting them.
    if (DanaH5ViewProvider.instance == null) {
      DanaH5ViewProvider.instance = new DanaH5ViewProvider();
    }
    DanaH5ViewProvider provider = DanaH5ViewProvider.instance;
    if (backButtonDrawable != null) {
      provider.backButtonDrawable = backButtonDrawable;
    }
    if (closeButtonDrawable != null) {
      provider.closeButtonDrawable = closeButtonDrawable;
    }
    if (dividerColor != 0) {
      provider.dividerColor = dividerColor;
    }
    // -1 is the only unset value checked here, so any other int, including ones that are not View
    // constants, is copied.
    if (dividerVisibility != -1) {
      provider.dividerVisibility = dividerVisibility;
    }
    if (titleColor != 0) {
      provider.titleColor = titleColor;
    }
    if (toolbarColor != 0) {
      provider.toolbarColor = toolbarColor;
    }
  }

  /**
   * @return 返回按钮图标Drawable
   */
  public Drawable getBackButtonDrawable() {
    return backButtonDrawable;
  }

  /**
   * @return 关闭按钮图标Drawable
   */
  public Drawable getCloseButtonDrawable() {
    return closeButtonDrawable;
  }

  /**
   * @return 分割线颜色
   */
  public int getDividerColor() {
    return dividerColor;
  }

  /**
   * @return 分割线可见性
   */
  public int getDividerVisibility() {
    return dividerVisibility;
  }

  /**
   * @return 标题栏字体颜色
   */
  public int getTitleColor() {
    return titleColor;
  }

  /**
   * @return 标题栏背景颜色
   */
  public int getToolbarColor() {
    return toolbarColor;
  }

  /**
   * @param drawable 返回按钮图标Drawable
   * @return this
   */
  public ToolbarThemeBuilder setBackButtonDrawable(Drawable drawable) {
    if (drawable != null) {
      backButtonDrawable = drawable;
    }
    return this;
  }

  /**
   * @param drawable 关闭按钮图标Drawable
   * @return this
   */
  public ToolbarThemeBuilder setCloseButtonDrawable(Drawable drawable) {
    if (drawable != null) {
      closeButtonDrawable = drawable;
    }
    return this;
  }

  /**
   * @param color 分割线颜色
   * @return this
   */
  public ToolbarThemeBuilder setDividerColor(int color) {
    if (color != 0) {
      dividerColor = color;
    }
    return this;
  }

  /**
   * @param visibility 分割线可见性, e.g. {@link android.view.View#VISIBLE}
   * @return this
   */
  public ToolbarThemeBuilder setDividerVisibility(int visibility) {
    if (visibility != -1) {
      dividerVisibility = visibility;
    }
    return this;
  }

  /**
   * @param color 标题字体颜色
   * @return this
   */
  public ToolbarThemeBuilder setTitleColor(int color) {
    if (color != 0) {
      titleColor = color;
    }
    return this;
  }

  /**
   * @param color 标题栏背景颜色
   * @return this
   */
  public ToolbarThemeBuilder setToolbarColor(int color) {
    if (color != 0) {
      toolbarColor = color;
    }
    return this;
  }
}
