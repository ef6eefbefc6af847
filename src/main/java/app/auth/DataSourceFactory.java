/*
 * Five unrelated bindings keyed by index: a default-amount provider, the SolreTec split source,
 * the app-version repository, a menu discount source and an HTTP logging interceptor.
 */
package app.auth;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class DataSourceFactory extends switching.GraphSwitch {

    public DataSourceFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new cashier.defaultamount.DefaultAmountProvider((app.defaultamount.DefaultAmountRepository) p(a));
            case 6:
                return new app.solretec.SolreTecSplitSource((app.analytics.AnalyticsInitializer) p(a));
            case 7:
                return new version2.AppVersionRepositoryImpl((version.VersionSourceSelector) p(a));
            case 8:
                return new app.raldelio.MenuDiscountRaldeLio((entity.FeatureSwitchEntityDataFactory) p(a));
            // request and response lines in the log
            case 10:
                // At BASIC no headers or bodies are logged; this case reads no dependency and
                // makes a new interceptor on each get().
                return new okhttp3.logging.HttpLoggingInterceptor().setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
            default:
                // Indices other than 1, 6, 7, 8 and 10 throw.
                throw new IllegalStateException("DataSourceFactory: no binding " + id);
        }
    }
}
