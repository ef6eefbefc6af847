/*
 * A provider that returns the REST client ApiConfig.createRetrofit makes each time get is called.
 * It is built from the config's food base URL, plus a Gson and an OkHttpClient taken from their
 * providers.
 */
package switching;

import app.di.ApiConfig;
import com.google.gson.Gson;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * The REST client of the food (resupply) services, on the food base URL.
 */
public final class SwitchingProvider implements Provider {
    private final ApiConfig apiConfig;
    private final Provider gsonProvider;
    private final Provider clientProvider;

    public SwitchingProvider(ApiConfig apiConfig, Provider gsonProvider, Provider clientProvider) {
        this.apiConfig = apiConfig;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // Both providers are resolved on every call and cast without a check; a provider of
        // another type throws ClassCastException here.
        return ApiConfig.createRetrofit(apiConfig.getFoodBaseUrl(), (Gson) gsonProvider.get(), (OkHttpClient) clientProvider.get());
    }
}
