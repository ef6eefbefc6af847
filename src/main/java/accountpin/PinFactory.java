/*
 * Binds only index 3, the transaction data repository over its holder; every other index throws
 * IllegalStateException from get().
 */
package accountpin;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PinFactory extends switching.GraphSwitch {

    public PinFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                // A new repository is made on each get().
                return new app.transaction2.TransactionDataRepository((transaction.TransactionDataHolder) p(a));
            default:
                throw new IllegalStateException("PinFactory: no binding " + id);
        }
    }
}
