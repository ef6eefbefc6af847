/*
 * Returns the device info exposed by the wrapped CoreComponent on each get(). It passes the value
 * to StyleableAttrs.checkNotNullFromComponent before returning it, and asks the component again on
 * every call.
 */
package app.network.factory;

import app.di.CoreComponent;
import javax.inject.Provider;
import app.support.StyleableAttrs;

/**
 * Provides the device info held by the core component.
 */
public final class DeviceInfoProvider implements Provider {
	public final CoreComponent source;

	public DeviceInfoProvider(CoreComponent source) {
		this.source = source;
	}

	@Override
	public final Object get() {
		var deviceInfo = source.getDeviceInfo();
		StyleableAttrs.checkNotNullFromComponent(deviceInfo);
		return deviceInfo;
	}
}
