/*
 * Id 2 builds the intro repository selector over the local intro repository in a and the app one
 * in b; id 3 wraps the data source in a as network entity data and pairs it with the onboarding
 * repository in b. Any other id throws.
 */
package authmodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class RepositoryModule extends switching.GraphSwitch {

    public RepositoryModule(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return new app.intro.IntroRepositorySelector((cashier.intro.local.IntroRepository) p(a), (app.cashier.intro.IntroRepository) p(b));
            case 3:
                // the network source (the graph's Rx3 app.welrino.WelriNoRepository) under its Rx2 form
                return new welrino.WelriNoRepositoryProvider(new network.NetworkOtcCashoutEntityData((otccashoutdomain.WelriNoDataSource) p(a)), (cashout.onboarding.remote.OnBoardingRepositoryImpl) p(b));
            default:
                throw new IllegalStateException("RepositoryModule: no binding " + id);
        }
    }
}
