package usagemodule;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class UsageFactory implements Provider {
    private final Object a;
    private final Object b;
    private final Object c;
    private final Object d;
    private final int id;

    public UsageFactory(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.id = 0;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.payment2.HelpRepositoryImpl((useredu.AmcsUserEducation) p(a), (cashier.cpm.SplitFacadeHolder) p(b), (useredu.UserEducationRepository) p(c), (account.AccountStorage) p(d));
            default:
                throw new IllegalStateException("UsageFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
