/*
 * A switching provider with one binding, id 1, which builds a ShopInfoEntityHolder from a real and
 * a mock shop info repository.
 */
package transaction;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class TransactionModuleFactory extends switching.GraphSwitch {

    public TransactionModuleFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new shopinfo.ShopInfoEntityHolder((shop.info.ShopInfoRepository) p(a), (mockshopinfo.MockShopInfoRepository) p(b));
            default:
                // Id 0 and every other id besides 1 throw, with a message naming the id.
                throw new IllegalStateException("TransactionModuleFactory: no binding " + id);
        }
    }
}
