package app.account;

import android.content.Context;

import app.account5.AccountRepository;
import app.binding.usecase.BindingRepositoryUseCase;
import app.binding2.BindingRepository;
import app.cashier.CashierSwitchReader;
import javax.inject.Provider;
import accountpin.PinStatusHolder;
import app.support.StyleableAttrs;
import app.solretec.source.SolreTecSource;
import app.briretix.SolreTecApi;
import usage.guidance.SolreTecInteractor;

/**
 * Provider that builds one of several objects from the wrapped delegate,
 * chosen by {@code typeIndex}.
 */
public final class ProviderFactory implements Provider {
	public final Object delegate;
	public final int typeIndex;

	public ProviderFactory(Object delegate, int typeIndex) {
		this.typeIndex = typeIndex;
		this.delegate = delegate;
	}

	/**
	 * Always picks branch 3, so the wrapped provider must supply a SolreTecSource, which is
	 * passed on to a CashierSwitchReader.
	 */
	public static ProviderFactory of(Provider provider) {
		return new ProviderFactory(provider, 3);
	}

	@Override
	public final Object get() {
		// Every branch except default treats delegate as a Provider, and calls get() on each
		// request, so a new object is built every time. Any other typeIndex falls to default,
		// which expects a ModuleHolder.
		switch(typeIndex) {
			case 0:
				// The cast happens only after get() returns. A delegate that supplies the wrong
				// type fails here with ClassCastException.
				var accountRepository = ((Provider)delegate).get();
				return new AccountRepositoryHolder((AccountRepository)accountRepository);

			case 1:
				accountRepository = ((Provider)delegate).get();
				return new PinStatusHolder((AccountRepository)accountRepository);

			case 2:
				accountRepository = ((Provider)delegate).get();
				return new BindingRepositoryUseCase((BindingRepository)accountRepository);

			case 3:
				accountRepository = ((Provider)delegate).get();
				return new CashierSwitchReader((SolreTecSource)accountRepository);

			case 4:
				accountRepository = ((Provider)delegate).get();
				return new SolreTecInteractor((SolreTecApi)accountRepository);

			case 5:
				accountRepository = ((Provider)delegate).get();
				return new app.rpc.ContextHolder((Context)accountRepository);

			default:
				// fails fast when the module is missing
				delegate.getClass();
				var callbackManager = perfconfig.PerfConfigSource.getInstance();
				StyleableAttrs.checkNotNullProvided(callbackManager);
				return callbackManager;
		}
	}
}
