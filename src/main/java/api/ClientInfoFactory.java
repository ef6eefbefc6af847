/*
 * Index 0 builds the token authenticator over a single-check wrapper, index 1 builds nothing new,
 * and other indices throw.
 */
package api;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class ClientInfoFactory extends switching.GraphSwitch {

    public ClientInfoFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // re-authenticates with the cashier session's tokens
            case 0:
                // b itself is cast to a Provider and passed wrapped, not p(b); a b that is not a
                // Provider throws ClassCastException.
                return new auth2.TokenAuthenticator(providers.SingleCheckProvider.of((Provider<?>) b));
            case 1:
                return p(b);
            default:
                throw new IllegalStateException("ClientInfoFactory: no binding " + id);
        }
    }
}
