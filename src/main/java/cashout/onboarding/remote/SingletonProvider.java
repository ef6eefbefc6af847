/*
 * Supplies OnBoardingRepositoryImpl through the javax.inject Provider interface, building a new
 * repository on every get() call.
 */
package cashout.onboarding.remote;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {
   @Override
   public final Object get() {
      return new OnBoardingRepositoryImpl();
   }

   public static final class InstanceHolder {
      public static final SingletonProvider INSTANCE = new SingletonProvider();
   }
}
