package container;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CredentialsFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public CredentialsFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.alrilix.CredentialsPlugin((app.account.AccountRepositoryHolder) p(b));
            case 1:
                return ((retrofit2.Retrofit) p(b)).create(shop.info.ShopInfoService.class);
            default:
                throw new IllegalStateException("CredentialsFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
