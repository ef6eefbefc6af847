package accountpin;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PinFactory implements Provider {
    private final Object a;
    private final int id;

    public PinFactory(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                return new app.transaction2.TransactionDataRepository((transaction.TransactionDataHolder) p(a));
            default:
                throw new IllegalStateException("PinFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
