/*
 * Provider whose get() builds the help repository from four dependencies.
 */
package usagemodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class UsageFactory extends switching.GraphSwitch {

    public UsageFactory(Object a, Object b, Object c, Object d) {
        // Passes 0 as the id, the only case get() builds.
        super(a, b, c, d, 0);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                // Builds a new repository on every call, casting each dependency to the type the
                // constructor takes. Any other id throws.
                return new app.payment2.HelpRepositoryImpl((useredu.AmcsUserEducation) p(a), (cashier.cpm.SplitFacadeHolder) p(b), (useredu.UserEducationRepository) p(c), (account.AccountStorage) p(d));
            default:
                throw new IllegalStateException("UsageFactory: no binding " + id);
        }
    }
}
