package device;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class DeviceInfoFactory implements Provider {
    private final Object a;
    private final Object b;
    private final int id;

    public DeviceInfoFactory(Object a, Object b, int id) {
        this.a = a;
        this.b = b;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new device2.DeviceInformationProvider((android.content.Context) p(a), (device2.UtdidFacade) p(b));
            case 1:
                return new sollano.RaldeLioRepository((app.cashier.raldelio.CashierRaldeLioProvider) p(a), (contract.ConfigProvider) p(b));
            default:
                throw new IllegalStateException("DeviceInfoFactory: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
