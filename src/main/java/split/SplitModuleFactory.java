package split;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class SplitModuleFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public SplitModuleFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new app.account.binding.AccountBindingRepository((cache.item.ItemStore) p(a), (cashier.binding.BindingRepository) p(b));
            case 1:
                return new useredu.AmcsUserEducation((android.content.Context) p(b), (amcs.AmcsManager) p(a));
            default:
                throw new IllegalStateException("SplitModuleFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
