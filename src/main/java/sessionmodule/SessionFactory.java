package sessionmodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class SessionFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public SessionFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.shop2.ShopRepositoryImpl((app.shop.cache.ShopInfoCache) p(b));
            case 1:
                return ((retrofit2.Retrofit) p(b)).create(app.discount.network.DiscountApi.class);
            default:
                throw new IllegalStateException("SessionFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
