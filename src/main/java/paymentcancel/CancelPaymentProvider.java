/*
 * Switching provider for the cancel-payment presenter: get() builds a new
 * CancelPaymentPresenterImpl on every call when id is 2, and throws an IllegalStateException
 * naming any other id.
 */
package paymentcancel;

/**
 * The payment-cancel presenter's switching provider (app/providers2/ProviderModule): a gives the
 * schedulers, b the cash-out repository holder; id selects which binding get() builds.
 */
public final class CancelPaymentProvider extends switching.GraphSwitch {

    public CancelPaymentProvider(Object a, Object b, int id) {
        // Only two dependency slots are filled; the other two are passed as null.
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return new payment2.CancelPaymentPresenterImpl((contract.ConfigProvider) p(a), (cashout2.CashoutRepositoryHolder) p(b));
            default:
                throw new IllegalStateException("CancelPaymentProvider: no binding " + id);
        }
    }
}
