/*
 * Builds the payment-creation presenter on demand: for binding 1, get() passes p(a) and p(b), cast
 * to the schedulers and cash-out repository carrier types, to a new CreatePaymentPresenterImpl;
 * any other id throws IllegalStateException.
 */
package intro;

/**
 * The payment-creation presenter's switching provider (app/providers2/ProviderModule): a gives the
 * schedulers, b the cash-out repository carrier; id selects which binding get() builds.
 */
public final class CreatePaymentProvider extends switching.GraphSwitch {

    public CreatePaymentProvider(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new payment2.CreatePaymentPresenterImpl((contract.ConfigProvider) p(a), (cashout2.CashoutRepositoryCarrier) p(b));
            default:
                throw new IllegalStateException("CreatePaymentProvider: no binding " + id);
        }
    }
}
