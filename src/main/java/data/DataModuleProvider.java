/*
 * A provider whose get() builds one of two bindings: the WelriNo repository's network data source,
 * or a heartbeat worker factory. A new object is made on every call.
 */
package data;

import id.dana.food.baseutil.enum_.ConfigSource;
import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class DataModuleProvider extends switching.GraphSwitch {

    /**
     * Only the first dependency is given and the other three slots are null, so both bindings draw
     * on a alone.
     */
    public DataModuleProvider(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // the network source of the cash-out calls
            case 2:
                return ((welrino.WelriNoRepositoryProvider) p(a)).getDataSource(ConfigSource.NETWORK);
            case 4:
                return new worker.HeartBitWorkerFactory((heartbeat.SendHeartBeat) p(a));
            default:
                // Any id but 2 or 4 is a wiring error, raised at get() time with the id in the
                // message.
                throw new IllegalStateException("DataModuleProvider: no binding " + id);
        }
    }
}
