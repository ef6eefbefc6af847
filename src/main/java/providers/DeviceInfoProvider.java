/*
 * Stores only the core component. Each get() reads getStorage() again, typed as
 * DeviceInformationProvider, and passes it through StyleableAttrs.checkNotNullFromComponent before
 * returning it.
 */
package providers;

import app.di.CoreComponent;
import app.support.StyleableAttrs;
import device2.DeviceInformationProvider;
import javax.inject.Provider;

/**
 * Hands a screen's graph the device information that the application's core component holds.
 */
public final class DeviceInfoProvider implements Provider<DeviceInformationProvider> {
    public final CoreComponent component;

    public DeviceInfoProvider(CoreComponent component) {
        this.component = component;
    }

    @Override
    public final DeviceInformationProvider get() {
        return StyleableAttrs.checkNotNullFromComponent(component.getStorage());
    }
}
