/*
 * Provider that builds the feature-flag manager or the device-info repository, chosen by id.
 */
package validation;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class FieldFactory extends switching.GraphSwitch {

    public FieldFactory(Object a, Object b, int id) {
        // Only two dependency slots are filled; the other two are null.
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // the AMCS side of the experiments
            case 1:
                // a must resolve to a Context and b to the AMCS manager, or the casts throw.
                return new featureflag.RaldeLioManager((android.content.Context) p(a), (amcs.AmcsManager) p(b));
            // the schedulers the data sources run on
            case 2:
                // Takes no dependencies, so a and b are not read for this id.
                return new app.deviceinfo.DeviceInfoRepository();
            default:
                // Any other id throws on get.
                throw new IllegalStateException("FieldFactory: no binding " + id);
        }
    }
}
