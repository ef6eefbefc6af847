package api;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CacheFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public CacheFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            // a 10 MiB HTTP response cache in the app's cache directory
            case 0:
                return new okhttp3.Cache(new java.io.File(((android.content.Context) p(b)).getCacheDir(), "http_cache"), 10L * 1024 * 1024);
            case 1:
                return p(b);
            default:
                throw new IllegalStateException("CacheFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
