package device;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class UtdidFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public UtdidFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new device2.UtdidFacade((android.content.Context) p(a), (device.DeviceStorage) p(b));
            case 2:
                return new transaction.TransactionDataHolder((app.transaction.TransactionMockRepository) p(a), (mivara.MerchantTransactionRepository) p(b));
            case 3:
                return new app.shopinfo.repository.ShopInfoRepositoryImpl((shopinfo.ShopInfoEntityHolder) p(a), (app.peldetix.PeldeTixDataSource) p(b));
            default:
                throw new IllegalStateException("UtdidFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
