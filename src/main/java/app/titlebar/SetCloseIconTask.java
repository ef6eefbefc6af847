/*
 * Runnable that casts the plugin's btClose view to ImageButton and shows the stored drawable on
 * it; a btClose of another view type makes the cast throw ClassCastException.
 */
package app.titlebar;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

public final class SetCloseIconTask implements Runnable {
    public final Drawable drawable;
    public final TitleBarPlugin plugin;

    public SetCloseIconTask(TitleBarPlugin titleBarPlugin, Drawable drawable) {
        this.plugin = titleBarPlugin;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        ((ImageButton) this.plugin.btClose).setImageDrawable(this.drawable);
    }
}
