/*
 * Runnable that casts the plugin's btBack view to ImageButton and shows the stored drawable on it;
 * a btBack of another view type makes the cast throw ClassCastException.
 */
package app.titlebar;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

public final class SetBackIconTask implements Runnable {
    public final Drawable drawable;
    public final TitleBarPlugin plugin;

    public SetBackIconTask(TitleBarPlugin titleBarPlugin, Drawable drawable) {
        this.plugin = titleBarPlugin;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        ((ImageButton) this.plugin.btBack).setImageDrawable(this.drawable);
    }
}
