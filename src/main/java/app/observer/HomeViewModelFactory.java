/*
 * Supplies a new CashInViewModel on every get() call, built from eight injected providers. Each
 * call asks every provider for its value at that moment, so whether view models share dependencies
 * depends on how those providers are scoped. The fields keep the providers unchanged from
 * construction until get().
 */
package app.observer;

import app.amount2.DefaultAmountGateway;
import app.location.PaymentRepositoryHolder;
import amountdeps.DefaultAmountUseCaseProvider;
import app.location.QrisCashInUseCase;
import contract.ConfigProvider;
import javax.inject.Provider;
import app.location.AccountPaymentDependencies;
import app.amount2.DefaultAmountUseCase;
import cashier.usecase.GetTransactionDetailUseCase;
import usecase.BindingUseCase;
import usecasedeps.BindingUseCaseProvider;

public final class HomeViewModelFactory implements Provider {
    public final Provider<DefaultAmountGateway> balanceProvider;
    public final Provider<QrisCashInUseCase> contactProvider;
    public final Provider<ConfigProvider> configProvider;
    public final Provider<PaymentRepositoryHolder> userProvider;
    public final Provider<GetTransactionDetailUseCase> walletProvider;
    public final Provider<AccountPaymentDependencies> cartProvider;
    public final Provider<BindingUseCase> sessionProvider;
    public final Provider<DefaultAmountUseCase> accountProvider;

    /**
     * Parameters map to the fields of the same name, and the two concrete provider classes fill
     * sessionProvider and accountProvider.
     */
    public HomeViewModelFactory(Provider configProvider, Provider balanceProvider, Provider contactProvider, Provider userProvider, Provider walletProvider, Provider cartProvider, BindingUseCaseProvider sessionProvider, DefaultAmountUseCaseProvider accountProvider) {
        this.configProvider = configProvider;
        this.balanceProvider = balanceProvider;
        this.contactProvider = contactProvider;
        this.userProvider = userProvider;
        this.walletProvider = walletProvider;
        this.cartProvider = cartProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    @Override // inject.Provider
    public final Object get() {
        // The argument order must match CashInViewModel's constructor: config, balance, contact,
        // user, wallet, cart, session, account.
        return new CashInViewModel(this.configProvider.get(), this.balanceProvider.get(), this.contactProvider.get(), this.userProvider.get(), this.walletProvider.get(), this.cartProvider.get(), this.sessionProvider.get(), this.accountProvider.get());
    }
}
