/*
 * Runnable that captures a color and passes it to the plugin's setTitleTxtColor when run.
 */
package app.titlebar;

public final class SetTitleColorTask implements Runnable {
    public final int color;
    public final TitleBarPlugin plugin;

    public SetTitleColorTask(TitleBarPlugin titleBarPlugin, int color) {
        this.plugin = titleBarPlugin;
        this.color = color;
    }

    @Override
    public final void run() {
        this.plugin.setTitleTxtColor(this.color);
    }
}
