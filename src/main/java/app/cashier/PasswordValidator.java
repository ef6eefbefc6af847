package app.cashier;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PasswordValidator implements Provider {
    private final Object a;
    private final int id;

    public PasswordValidator(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return new split.SplitVersionSource((app.analytics.AnalyticsInitializer) p(a));
            // the split side of the menu discount switch
            case 3:
                return new split.MenuDiscountFlagSource((app.analytics.AnalyticsInitializer) p(a));
            // the JSON converter of the REST clients
            case 4:
                return new com.google.gson.Gson();
            default:
                throw new IllegalStateException("PasswordValidator: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
