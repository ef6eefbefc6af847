/*
 * A provider that returns a new UserLoginHolder on every get(); the one shared factory instance
 * sits in InstanceHolder.
 */
package login;

import javax.inject.Provider;
import app.login.UserLoginHolder;

/**
 * The holder of the cashier's login state, one per application graph.
 */
public final class UserLoginHolderFactory implements Provider {

    @Override
    public Object get() {
        return new UserLoginHolder();
    }

    public static final class InstanceHolder {
        public static final UserLoginHolderFactory INSTANCE = new UserLoginHolderFactory();
    }
}
