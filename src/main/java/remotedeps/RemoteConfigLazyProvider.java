/*
 * Holds one LazyProvider fixed at construction and returns it from every get(), so each injection
 * site receives the same deferred provider and nothing is resolved here.
 */
package remotedeps;

import app.concurrent.RemoteConfigProvider;
import deferred.LazyProvider;

/**
 * The deferred remote-config provider the performance monitor resolves only when it needs remote
 * config. Every get() returns the provider it was made with.
 */
public final class RemoteConfigLazyProvider implements javax.inject.Provider<LazyProvider<RemoteConfigProvider>> {
    private final LazyProvider<RemoteConfigProvider> value;

    public RemoteConfigLazyProvider(LazyProvider<RemoteConfigProvider> value) {
        this.value = value;
    }

    @Override
    public LazyProvider<RemoteConfigProvider> get() {
        return value;
    }
}
