/*
 * A switching provider over two dependencies whose types depend on id. Id 0 builds UtdidFacade
 * from a Context and the device storage. Id 2 builds a transaction data holder from a mock and a
 * merchant repository. Id 3 builds the shop info repository from an entity holder and a PeldeTix
 * data source.
 */
package device;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class UtdidFactory extends switching.GraphSwitch {

    public UtdidFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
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
                // Any other id, including 1, throws IllegalStateException when get() is called.
                throw new IllegalStateException("UtdidFactory: no binding " + id);
        }
    }
}
