/*
 * Runnable that applies a stored View visibility constant, such as VISIBLE or GONE, to the
 * plugin's divider when run.
 */
package app.titlebar;

public final class SetDividerVisibilityTask implements Runnable {
    public final int visibility;
    public final TitleBarPlugin plugin;

    public SetDividerVisibilityTask(TitleBarPlugin titleBarPlugin, int visibility) {
        this.plugin = titleBarPlugin;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        this.plugin.getDivider().setVisibility(this.visibility);
    }
}
