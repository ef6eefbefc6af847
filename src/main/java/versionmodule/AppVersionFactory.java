/*
 * Provider that assembles the notification report manager from five providers, reading each one
 * again on every get. Construction only stores the providers; nothing is built until get is
 * called.
 */
package versionmodule;

import account.AccountStorage;
import app.analytics.factory.NotificationReportManager;
import app.devicereport.DeviceRegisterApi;
import app.devicereport.DeviceReportApi;
import app.notification.NotificationRegistrar;
import cashier.amountstorage.DefaultAmountStorage;
import javax.inject.Provider;

/**
 * Builds the push-notification device report: the Firebase and Pushy report services, the
 * notification token store, the account store and the notification registrar.
 */
public final class AppVersionFactory implements Provider {
    /**
     * The providers are raw types, so get casts each result. A provider of the wrong type fails
     * with ClassCastException at get time, not when the factory is built.
     */
    private final Provider reportApiProvider;
    private final Provider registerApiProvider;
    /**
     * Supplies the notification token store, which get casts to DefaultAmountStorage.
     */
    private final Provider tokenStorageProvider;
    private final Provider accountStorageProvider;
    private final Provider registrarProvider;

    public AppVersionFactory(Provider reportApiProvider, Provider registerApiProvider, Provider tokenStorageProvider, Provider accountStorageProvider, Provider registrarProvider) {
        this.reportApiProvider = reportApiProvider;
        this.registerApiProvider = registerApiProvider;
        this.tokenStorageProvider = tokenStorageProvider;
        this.accountStorageProvider = accountStorageProvider;
        this.registrarProvider = registrarProvider;
    }

    @Override
    public Object get() {
        // Builds a new manager on each call. Providers are read in argument order: report,
        // register, token, account, then registrar.
        return new NotificationReportManager((DeviceReportApi) reportApiProvider.get(), (DeviceRegisterApi) registerApiProvider.get(), (DefaultAmountStorage) tokenStorageProvider.get(), (AccountStorage) accountStorageProvider.get(), (NotificationRegistrar) registrarProvider.get());
    }
}
