/*
 * Builds new PluginManager.Settings on every get() from the application provider's value.
 */
package container;

import android.app.Application;
import javax.inject.Provider;
import plugin.PluginManager;

/**
 * The H5 container's plugin settings over the application.
 */
public final class PluginSettingsFactory implements Provider {
    private final AppContainerModule module;
    private final Provider applicationProvider;

    public PluginSettingsFactory(AppContainerModule module, Provider applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // The provider's value must be an Application, or the cast throws ClassCastException.
        return new PluginManager.Settings((Application) applicationProvider.get());
    }
}
