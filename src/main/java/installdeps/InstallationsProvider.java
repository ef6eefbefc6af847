/*
 * Fixed-value Provider: the constructor stores one InstallationsService, and get hands back that
 * same reference without creating or checking anything. A null passed in comes back as null.
 */
package installdeps;

import installations.InstallationsService;
import javax.inject.Provider;

/** The installations API the performance monitor reads the install id from. Every get() returns the instance it was made with. */
public final class InstallationsProvider implements Provider<InstallationsService> {
    private final InstallationsService value;

    public InstallationsProvider(InstallationsService value) {
        this.value = value;
    }

    @Override
    public InstallationsService get() {
        return value;
    }
}
