package data;

import javax.inject.Provider;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class DataModuleProvider implements Provider {
    private final Object a;
    private final int id;

    public DataModuleProvider(Object a, int id) {
        this.a = a;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            // the network source of the cash-out calls
            case 2:
                return ((welrino.WelriNoRepositoryProvider) p(a)).getDataSource(id.dana.food.baseutil.enum_.ConfigSource.NETWORK);
            case 4:
                return new worker.HeartBitWorkerFactory((heartbeat.SendHeartBeat) p(a));
            default:
                throw new IllegalStateException("DataModuleProvider: no binding " + id);
        }
    }

    private static Object p(Object provider) {
        return ((Provider<?>) provider).get();
    }
}
