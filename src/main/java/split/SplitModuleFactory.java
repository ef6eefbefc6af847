/*
 * A switching provider with two bindings. get resolves a and b as providers each time it is
 * called, and null is passed for c and d.
 */
package split;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class SplitModuleFactory extends switching.GraphSwitch {

    public SplitModuleFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                // Id 0 reads a as the item store and b as the binding repository. Id 1 swaps them,
                // with b giving the context and a the manager.
                return new app.account.binding.AccountBindingRepository((cache.item.ItemStore) p(a), (cashier.binding.BindingRepository) p(b));
            case 1:
                return new useredu.AmcsUserEducation((android.content.Context) p(b), (amcs.AmcsManager) p(a));
            // Any other id throws only when get is called, not at construction.
            default:
                throw new IllegalStateException("SplitModuleFactory: no binding " + id);
        }
    }
}
