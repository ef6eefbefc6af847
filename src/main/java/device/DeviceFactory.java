/*
 * A switching provider over one Context. Id 0 builds the UTDID preference store, 3 builds
 * MockCashierRepository and 4 builds MockOrderDataSource. Every get() call makes a fresh instance.
 */
package device;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class DeviceFactory extends switching.GraphSwitch {

    public DeviceFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new device.DeviceStorage((android.content.Context) p(a));
            case 3:
                return new app.cashier.mock.MockCashierRepository((android.content.Context) p(a));
            case 4:
                return new app.orders.MockOrderDataSource((android.content.Context) p(a));
            default:
                // Ids 1, 2 and any other value throw here, only when get() runs.
                throw new IllegalStateException("DeviceFactory: no binding " + id);
        }
    }
}
