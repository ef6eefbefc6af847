/*
 * Provider that builds a new ProductMenuRepository on each get() call. The Context,
 * AccountEntityData and ProductApi are pulled from the three injected providers at that moment,
 * not at construction, so each call gets whatever those providers currently return.
 */
package product.menu;

import account2.AccountEntityData;
import android.content.Context;

import javax.inject.Provider;

public final class ContextFactory implements Provider {
   public final Provider<Context> contextProvider;
   public final Provider<AccountEntityData> accountProvider;
   public final Provider<ProductApi> apiProvider;

   public ContextFactory(Provider<Context> contextProvider, Provider<AccountEntityData> accountProvider, Provider<ProductApi> apiProvider) {
      this.contextProvider = contextProvider;
      this.accountProvider = accountProvider;
      this.apiProvider = apiProvider;
   }

   @Override
   public final Object get() {
      return new ProductMenuRepository(this.contextProvider.get(), this.accountProvider.get(), this.apiProvider.get());
   }
}
