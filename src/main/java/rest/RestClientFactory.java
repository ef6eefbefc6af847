/*
 * Builds the Retrofit client for the configured base URL through the static
 * ApiConfig.createRetrofit, using the Gson and OkHttpClient its two providers supply.
 */
package rest;

import app.di.ApiConfig;
import com.google.gson.Gson;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The REST client of the cashier services, on the configured base URL.
 */
public final class RestClientFactory implements Provider {
    private final ApiConfig apiConfig;
    private final Provider gsonProvider;
    private final Provider clientProvider;

    public RestClientFactory(ApiConfig apiConfig, Provider gsonProvider, Provider clientProvider) {
        this.apiConfig = apiConfig;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // A new client is built on every call. The providers are raw, so one yielding another type
        // fails here with a ClassCastException.
        return ApiConfig.createRetrofit(apiConfig.getBaseUrl(), (Gson) gsonProvider.get(), (OkHttpClient) clientProvider.get());
    }
}
