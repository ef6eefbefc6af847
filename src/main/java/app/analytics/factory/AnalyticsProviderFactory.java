/*
 * Builds a new NotificationReportManager on every get() call. It pulls one value from each of five
 * injected providers and passes them to the constructor in a fixed order. Nothing is cached, so
 * each call asks every provider again; whether those providers hand back shared or new instances
 * is up to them.
 */
package app.analytics.factory;

import cashier.amountstorage.DefaultAmountStorage;
import app.devicereport.DeviceRegisterApi;
import app.devicereport.DeviceReportApi;
import javax.inject.Provider;
import app.notification.NotificationRegistrar;
import account.AccountStorage;

/**
 * Factory for {@link NotificationReportManager} instances, built from five providers.
 */
public final class AnalyticsProviderFactory implements Provider {
	public final Provider<DeviceReportApi> configProvider;
	public final Provider<DeviceRegisterApi> eventProvider;
	public final Provider<DefaultAmountStorage> sessionProvider;
	public final Provider<AccountStorage> storageProvider;
	public final Provider<NotificationRegistrar> loggerProvider;

	public AnalyticsProviderFactory(Provider<DeviceReportApi> configProvider, Provider<DeviceRegisterApi> eventProvider, Provider<DefaultAmountStorage> sessionProvider, Provider<AccountStorage> storageProvider, Provider<NotificationRegistrar> loggerProvider) {
		this.configProvider = configProvider;
		this.eventProvider = eventProvider;
		this.sessionProvider = sessionProvider;
		this.storageProvider = storageProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public final Object get() {
		// The providers are queried in field order before construction. The local names mirror the
		// field names, not the types held, so configProvider yields a DeviceReportApi.
		var configProvider = this.configProvider.get();
		var eventProvider = this.eventProvider.get();
		var sessionProvider = this.sessionProvider.get();
		var storageProvider = this.storageProvider.get();
		var loggerProvider = this.loggerProvider.get();
		return new NotificationReportManager((DeviceReportApi)configProvider, (DeviceRegisterApi)eventProvider, (DefaultAmountStorage)sessionProvider, (AccountStorage)storageProvider, (NotificationRegistrar)loggerProvider);
	}
}
