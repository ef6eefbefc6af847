/*
 * Builds a new PluginManager on each get() from the settings provider and a one-element plugin
 * list holding the credentials plugin.
 */
package container;

import app.alrilix.CredentialsPlugin;
import java.util.Collections;
import javax.inject.Provider;
import plugin.PluginManager;

/**
 * The H5 container's plugins: the credentials plugin, with the settings.
 */
public final class PluginManagerFactory implements Provider {
    private final AppContainerModule module;
    private final Provider settingsProvider;
    /**
     * Must give a CredentialsPlugin, as the cast in get() requires; a settings value that is not
     * PluginManager.Settings fails the same way.
     */
    private final Provider credentialsPluginProvider;

    public PluginManagerFactory(AppContainerModule module, Provider settingsProvider, Provider credentialsPluginProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.credentialsPluginProvider = credentialsPluginProvider;
    }

    @Override
    public Object get() {
        // singletonList is immutable, so the manager gets exactly one plugin and cannot add to
        // this list.
        return new PluginManager((PluginManager.Settings) settingsProvider.get(), Collections.<com.alipay.mobile.h5container.api.H5SimplePlugin>singletonList((CredentialsPlugin) credentialsPluginProvider.get()));
    }
}
