/*
 * Runnable that captures a color now and applies it to the plugin's divider background when run.
 */
package app.titlebar;

public final class SetDividerColorTask implements Runnable {
    public final int color;
    public final TitleBarPlugin plugin;

    public SetDividerColorTask(TitleBarPlugin titleBarPlugin, int color) {
        this.plugin = titleBarPlugin;
        this.color = color;
    }

    @Override
    public final void run() {
        this.plugin.getDivider().setBackgroundColor(this.color);
    }
}
