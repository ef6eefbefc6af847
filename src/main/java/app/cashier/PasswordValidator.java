/*
 * A switching provider that builds a new object on each get(), chosen by the id fixed at
 * construction.
 */
package app.cashier;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class PasswordValidator extends switching.GraphSwitch {

    public PasswordValidator(Object a, int id) {
        // Only the first dependency is passed on; the other dependency slots stay null.
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        // Ids 2 and 3 wrap the first dependency cast to AnalyticsInitializer, id 4 builds a plain
        // Gson, and any other id, such as 1, throws IllegalStateException.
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
}
