/*
 * The static volatile instance makes a theme written on one thread visible to readers on other
 * threads; it stays null until some code assigns it.
 */
package app.container.h5;

import android.graphics.drawable.Drawable;

/**
 * Holds the toolbar theme the web container's title bar takes: the values ToolbarThemeBuilder sets.
 * A colour of 0 and a visibility of -1 mean not set.
 */
public final class DanaH5ViewProvider {
    public static volatile DanaH5ViewProvider instance;

    public Drawable backButtonDrawable;
    public Drawable closeButtonDrawable;
    public int dividerColor = 0;
    public int dividerVisibility = -1;
    public int titleColor = 0;
    public int toolbarColor = 0;
}
