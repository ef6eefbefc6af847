/*
 * Holds the H5 container's plugin list together with the Settings that carries the application;
 * both are public final fields fixed at construction.
 */
package plugin;

import android.app.Application;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import java.util.Collections;
import java.util.List;

/**
 * The H5 (web) container's plugins of this app and the application they run in.
 */
public final class PluginManager {
    public final Settings settings;
    public final List<H5SimplePlugin> plugins;

    public PluginManager(Settings settings, List<H5SimplePlugin> plugins) {
        this.settings = settings;
        // unmodifiableList wraps rather than copies: plugins cannot be changed through this field,
        // but later changes to the passed list still show through.
        this.plugins = Collections.unmodifiableList(plugins);
    }

    /** The application the container's plugins run in. */
    public static final class Settings {
        public final Application application;

        public Settings(Application application) {
            this.application = application;
        }
    }
}
