/*
 * Builds a new app.session2 AccountEntityData on each get() from four providers. Their results are
 * cast to TokenStore, AccountStorage, DefaultAmountStorage and NotificationRegistrar, in that
 * order.
 */
package shop;

import account.AccountStorage;
import app.notification.NotificationRegistrar;
import app.session2.AccountEntityData;
import app.token.TokenStore;
import cashier.amountstorage.DefaultAmountStorage;
import javax.inject.Provider;

/**
 * The signed-in session's data (token, account, notification token and registrar), which the
 * network sources clear when the server ends the session.
 */
public final class ShopSession implements Provider {
    private final Provider tokenStoreProvider;
    private final Provider accountStorageProvider;
    private final Provider notificationTokenStorageProvider;
    private final Provider notificationRegistrarProvider;

    public ShopSession(Provider tokenStoreProvider, Provider accountStorageProvider, Provider notificationTokenStorageProvider, Provider notificationRegistrarProvider) {
        this.tokenStoreProvider = tokenStoreProvider;
        this.accountStorageProvider = accountStorageProvider;
        this.notificationTokenStorageProvider = notificationTokenStorageProvider;
        this.notificationRegistrarProvider = notificationRegistrarProvider;
    }

    @Override
    public Object get() {
        // Every provider is asked anew on each call. Because the providers are raw, a binding of
        // the wrong type surfaces here as a ClassCastException when the session data is requested,
        // not when the graph is built.
        return new AccountEntityData((TokenStore) tokenStoreProvider.get(), (AccountStorage) accountStorageProvider.get(), (DefaultAmountStorage) notificationTokenStorageProvider.get(), (NotificationRegistrar) notificationRegistrarProvider.get());
    }
}
