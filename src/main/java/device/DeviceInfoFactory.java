/*
 * A switching provider over two dependencies whose types depend on id. For 0, a is the Context and
 * b the UtdidFacade. For 1, a is the feature-switch provider and b the ConfigProvider.
 */
package device;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class DeviceInfoFactory extends switching.GraphSwitch {

    public DeviceInfoFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new device2.DeviceInformationProvider((android.content.Context) p(a), (device2.UtdidFacade) p(b));
            case 1:
                return new sollano.RaldeLioRepository((app.cashier.raldelio.CashierRaldeLioProvider) p(a), (device2.ConfigProvider) p(b));
            // Other ids throw when get() runs, not at construction.
            default:
                throw new IllegalStateException("DeviceInfoFactory: no binding " + id);
        }
    }
}
