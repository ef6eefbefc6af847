package transaction;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class TransactionModuleFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public TransactionModuleFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new shopinfo.ShopInfoEntityHolder((shop.info.ShopInfoRepository) p(a), (mockshopinfo.MockShopInfoRepository) p(b));
            default:
                throw new IllegalStateException("TransactionModuleFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
