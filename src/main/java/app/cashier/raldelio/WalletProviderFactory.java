/*
 * Acts as a two-way Provider. With kind 0 it builds a CashierRaldeLioProvider from a
 * RaldeLioManager, SplitFeatureGateway and FeatureFlagSource; with any other kind it builds a
 * DiscountRemoteSource from a Context, AccountEntityData and DiscountApi. The same three raw
 * providers serve both branches, so what each must supply depends on kind.
 */
package app.cashier.raldelio;

import android.content.Context;

import account2.AccountEntityData;
import app.discount.network.DiscountApi;
import app.discount.network.DiscountRemoteSource;
import javax.inject.Provider;
import featureflag.RaldeLioManager;
import featureflag.SplitFeatureGateway;
import featureflags.FeatureFlagSource;

/**
 * Provider that builds either a cashier feature switch provider or a discount
 * repository from three providers, chosen by {@code kind}.
 */
public final class WalletProviderFactory implements Provider {
	public final Provider firstProvider;
	public final Provider secondProvider;
	public final Provider thirdProvider;
	public final int kind;

	public WalletProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int kind) {
		this.kind = kind;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
		this.thirdProvider = thirdProvider;
	}

	@Override
	public final Object get() {
		// Any kind other than 0, such as 1 or -1, falls to the default branch. A provider
		// supplying the wrong type for the chosen branch fails with a ClassCastException at its
		// cast.
		switch(kind) {
			case 0:
				var raldeLioManager = (RaldeLioManager)firstProvider.get();
				var splitFeatureGateway = (SplitFeatureGateway)secondProvider.get();
				var featureFlagSource = (FeatureFlagSource)thirdProvider.get();
				return new CashierRaldeLioProvider(raldeLioManager, splitFeatureGateway, featureFlagSource);

			default:
				var context = (Context)firstProvider.get();
				var accountEntityData = (AccountEntityData)secondProvider.get();
				var discountApi = (DiscountApi)thirdProvider.get();
				return new DiscountRemoteSource(context, accountEntityData, discountApi);
		}
	}
}
