package validation;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class FieldFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public FieldFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            // the AMCS side of the experiments
            case 1:
                return new featureflag.RaldeLioManager((android.content.Context) p(a), (amcs.AmcsManager) p(b));
            // the schedulers the data sources run on
            case 2:
                return new app.deviceinfo.DeviceInfoRepository();
            default:
                throw new IllegalStateException("FieldFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
