/*
 * Chooses by id one of two bindings, both built from b alone: a shop repository over the shop info
 * cache, or the discount API.
 */
package sessionmodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class SessionFactory extends switching.GraphSwitch {

    public SessionFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.shop2.ShopRepositoryImpl((app.shop.cache.ShopInfoCache) p(b));
            case 1:
                // Each call asks Retrofit.create for a new DiscountApi implementation over the
                // Retrofit instance that b yields.
                return ((retrofit2.Retrofit) p(b)).create(app.discount.network.DiscountApi.class);
            default:
                throw new IllegalStateException("SessionFactory: no binding " + id);
        }
    }
}
