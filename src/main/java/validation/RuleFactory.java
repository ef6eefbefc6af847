/*
 * Provider that builds the combined order detail data sources when its id is 3.
 */
package validation;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class RuleFactory extends switching.GraphSwitch {

    public RuleFactory(Object a, Object b, int id) {
        super(a, b, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 3:
                // Pairs the local and remote detail sources; this is the value that FormFactory's
                // case 4 takes.
                return new order.detail2.OrderDetailDataSources((app.orderdetail.OrderDetailDataSource) p(a), (orderdetail2.OrderDetailRemoteSource) p(b));
            default:
                // Any other id throws on get.
                throw new IllegalStateException("RuleFactory: no binding " + id);
        }
    }
}
