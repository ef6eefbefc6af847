/*
 * Binds only id 4, building a new CashoutRepositoryCarrier around the cash-out repository on every
 * get(). Other ids throw IllegalStateException naming the id.
 */
package network;

/**
 * A switching provider over the cash-out (WelriNo) repository: id selects which binding get() builds.
 */
public final class NetworkProvider extends switching.GraphSwitch {

    public NetworkProvider(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            // the repository wrapped for the payment-creation presenter
            case 4:
                return new cashout2.CashoutRepositoryCarrier((welrino.WelriNoRepository) p(a));
            default:
                throw new IllegalStateException("NetworkProvider: no binding " + id);
        }
    }
}
