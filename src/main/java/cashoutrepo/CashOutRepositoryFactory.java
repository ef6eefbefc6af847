package cashoutrepo;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CashOutRepositoryFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public CashOutRepositoryFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.cashout.intro.CashOutIntroRepositoryImpl((app.intro.IntroRepositorySelector) p(a), (cashier.intro.local.CashOutOnboardingStorage) p(b));
            default:
                throw new IllegalStateException("CashOutRepositoryFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
