/*
 * Builds one OkHttpClientProvider in the constructor and forwards every get() to it, so the six
 * providers are fixed at construction.
 */
package api;

import app.di.ApiConfig;
import app.di.OkHttpClientProvider;
import javax.inject.Provider;

/**
 * The REST clients' OkHttp client: OkHttpClientProvider over these providers, in its order
 * (logging, connectivity, cache, authorization, authenticator, client info).
 */
public final class HttpClientFactory implements Provider {
    private final OkHttpClientProvider delegate;

    public HttpClientFactory(ApiConfig apiConfig, Provider logging, Provider connectivity, Provider cache, Provider authorization, Provider authenticator, Provider clientInfo) {
        // The order must match OkHttpClientProvider's parameters; all six are raw Providers, so
        // swapping two would still compile.
        this.delegate = new OkHttpClientProvider(apiConfig, logging, connectivity, cache, authorization, authenticator, clientInfo);
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
