/*
 * Builds a new QrisPaymentRepository on each get() from five providers, read in constructor order:
 * context, session data, payment API, account storage and notification registrar. Each value is
 * cast to the repository's parameter type, so a provider bound to the wrong type fails with
 * ClassCastException at get(). Nothing is cached; the providers are held as given.
 */
package menu;

import javax.inject.Provider;

/**
 * Builds the network side of the cashier's QRIS payments: the payment service with the session
 * data, the account store and the notification registrar.
 */
public final class MenuRepositoryFactory implements Provider {
    private final Provider contextProvider;
    private final Provider sessionProvider;
    private final Provider paymentApiProvider;
    private final Provider accountStorageProvider;
    private final Provider registrarProvider;

    public MenuRepositoryFactory(Provider contextProvider, Provider sessionProvider, Provider paymentApiProvider, Provider accountStorageProvider, Provider registrarProvider) {
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
        this.paymentApiProvider = paymentApiProvider;
        this.accountStorageProvider = accountStorageProvider;
        this.registrarProvider = registrarProvider;
    }

    @Override
    public Object get() {
        return new pay.qris.QrisPaymentRepository((android.content.Context) contextProvider.get(), (account2.AccountEntityData) sessionProvider.get(), (pay.qris.QrisPaymentApi) paymentApiProvider.get(), (account.AccountStorage) accountStorageProvider.get(), (app.notification.NotificationRegistrar) registrarProvider.get());
    }
}
