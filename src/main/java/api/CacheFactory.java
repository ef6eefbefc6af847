/*
 * Index 0 builds OkHttp's disk response cache under the app cache directory, index 1 builds
 * nothing new, and other indices throw.
 */
package api;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CacheFactory extends switching.GraphSwitch {

    public CacheFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // a 10 MiB HTTP response cache in the app's cache directory
            case 0:
                // 10L × 1024 × 1024 gives 10,485,760 bytes; the long literal keeps the product in
                // long arithmetic.
                return new okhttp3.Cache(new java.io.File(((android.content.Context) p(b)).getCacheDir(), "http_cache"), 10L * 1024 * 1024);
            case 1:
                return p(b);
            default:
                throw new IllegalStateException("CacheFactory: no binding " + id);
        }
    }
}
