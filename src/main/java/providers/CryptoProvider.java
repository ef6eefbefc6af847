/*
 * Stores only the core component. Each get() reads getDeviceInfo() again, typed as ConfigProvider,
 * and passes it through StyleableAttrs.checkNotNullFromComponent before returning it.
 */
package providers;

import app.di.CoreComponent;
import app.support.StyleableAttrs;
import contract.ConfigProvider;
import javax.inject.Provider;

/**
 * Hands a screen's graph the schedulers that the application's core component holds.
 */
public final class CryptoProvider implements Provider<ConfigProvider> {
    public final CoreComponent component;

    public CryptoProvider(CoreComponent component) {
        this.component = component;
    }

    @Override
    public final ConfigProvider get() {
        return StyleableAttrs.checkNotNullFromComponent(component.getDeviceInfo());
    }
}
