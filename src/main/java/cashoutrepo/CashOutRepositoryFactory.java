/*
 * Builds the cash-out intro repository from an intro repository selector and the cash-out
 * onboarding storage, under id 0.
 */
package cashoutrepo;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class CashOutRepositoryFactory extends switching.GraphSwitch {

    public CashOutRepositoryFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                // After p, a must give an IntroRepositorySelector and b a
                // CashOutOnboardingStorage, or the casts throw ClassCastException.
                return new app.cashout.intro.CashOutIntroRepositoryImpl((app.intro.IntroRepositorySelector) p(a), (cashier.intro.local.CashOutOnboardingStorage) p(b));
            default:
                throw new IllegalStateException("CashOutRepositoryFactory: no binding " + id);
        }
    }
}
