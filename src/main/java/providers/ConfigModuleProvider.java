/*
 * Supplies the ConfigProvider that CoreComponent returns from getDeviceInfo, passing it through
 * StyleableAttrs.checkNotNull on each get() call.
 */
package providers;

import contract.ConfigProvider;
import app.di.CoreComponent;
import javax.inject.Provider;
import app.support.StyleableAttrs;

public final class ConfigModuleProvider implements Provider {
    public final CoreComponent module;

    public ConfigModuleProvider(CoreComponent coreComponent) {
        this.module = coreComponent;
    }

    @Override // inject.Provider
    public final Object get() {
        ConfigProvider configProvider = this.module.getDeviceInfo();
        StyleableAttrs.checkNotNull(configProvider);
        return configProvider;
    }
}
