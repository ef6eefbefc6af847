/*
 * A raw Provider whose get() builds a new OnBoardingRepositoryImpl on each call; InstanceHolder
 * keeps one shared instance, since the class has no fields.
 */
package otcmapper;

import javax.inject.Provider;
import cashout.onboarding.remote.OnBoardingRepositoryImpl;

/**
 * The mock side of the cash-out calls.
 */
public final class WelriNoMapper implements Provider {

    @Override
    public Object get() {
        return new OnBoardingRepositoryImpl();
    }

    public static final class InstanceHolder {
        public static final WelriNoMapper INSTANCE = new WelriNoMapper();
    }
}
