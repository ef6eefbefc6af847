/*
 * Builds a new AuthRepositoryImpl on each get() call from eight injected providers: AuthApi,
 * MerchantShopApi, TokenStore, AccountStorage, DefaultAmountStorage, NotificationRegistrar,
 * ItemStore and UserLoginHolder. Every provider is asked once per call and no result is cached, so
 * repeated calls yield separate repositories.
 */
package app.home.factory;

import app.auth3.AuthApi;
import cashier.amountstorage.DefaultAmountStorage;
import javax.inject.Provider;
import app.login.UserLoginHolder;
import app.notification.NotificationRegistrar;
import account.AccountStorage;
import app.token.TokenStore;
import cache.item.ItemStore;
import merchantapi.MerchantShopApi;

/**
 * Factory for {@link AuthRepositoryImpl} instances, built from eight providers.
 */
public final class HomeProviderFactory implements Provider {
	/**
	 * The field order matches both the constructor and the AuthRepositoryImpl argument order.
	 * Adding or reordering a dependency means changing all three together.
	 */
	public final Provider<AuthApi> authApiProvider;
	public final Provider<MerchantShopApi> merchantShopApiProvider;
	public final Provider<TokenStore> tokenStoreProvider;
	public final Provider<AccountStorage> accountStorageProvider;
	public final Provider<DefaultAmountStorage> defaultAmountStorageProvider;
	public final Provider<NotificationRegistrar> notificationRegistrarProvider;
	public final Provider<ItemStore> itemStoreProvider;
	public final Provider<UserLoginHolder> userLoginHolderProvider;

	public HomeProviderFactory(Provider<AuthApi> authApiProvider, Provider<MerchantShopApi> merchantShopApiProvider, Provider<TokenStore> tokenStoreProvider, Provider<AccountStorage> accountStorageProvider, Provider<DefaultAmountStorage> defaultAmountStorageProvider, Provider<NotificationRegistrar> notificationRegistrarProvider, Provider<ItemStore> itemStoreProvider, Provider<UserLoginHolder> userLoginHolderProvider) {
		this.authApiProvider = authApiProvider;
		this.merchantShopApiProvider = merchantShopApiProvider;
		this.tokenStoreProvider = tokenStoreProvider;
		this.accountStorageProvider = accountStorageProvider;
		this.defaultAmountStorageProvider = defaultAmountStorageProvider;
		this.notificationRegistrarProvider = notificationRegistrarProvider;
		this.itemStoreProvider = itemStoreProvider;
		this.userLoginHolderProvider = userLoginHolderProvider;
	}

	@Override
	public final Object get() {
		// All eight values are fetched in field order before the repository is built. If any
		// provider throws, construction stops and no repository is returned. The casts only
		// restate the providers' declared types.
		var impl_depsProvider = this.authApiProvider.get();
		var impl_depsProvider2 = this.merchantShopApiProvider.get();
		var impl_depsProvider3 = this.tokenStoreProvider.get();
		var impl_depsProvider4 = this.accountStorageProvider.get();
		var impl_depsProvider5 = this.defaultAmountStorageProvider.get();
		var impl_depsProvider6 = this.notificationRegistrarProvider.get();
		var impl_depsProvider7 = this.itemStoreProvider.get();
		var impl_depsProvider8 = this.userLoginHolderProvider.get();
		return new AuthRepositoryImpl((AuthApi)impl_depsProvider, (MerchantShopApi)impl_depsProvider2, (TokenStore)impl_depsProvider3, (AccountStorage)impl_depsProvider4, (DefaultAmountStorage)impl_depsProvider5, (NotificationRegistrar)impl_depsProvider6, (ItemStore)impl_depsProvider7, (UserLoginHolder)impl_depsProvider8);
	}
}
