/*
 * Provider that builds the order detail repository or the application resources, chosen by id.
 */
package validation;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class FormFactory extends switching.GraphSwitch {

    public FormFactory(Object a, int id) {
        super(a, null, null, null, id);
    }

    @Override
    public Object get() {
        switch (id) {
            case 4:
                // Takes the data sources that RuleFactory's case 3 builds.
                return new order.detail.data.OrderDetailRepositoryImpl((order.detail2.OrderDetailDataSources) p(a));
            case 5:
                // Unlike case 4, reads a directly, cast to the account module, and takes its
                // application field. a must therefore already be that module.
                return new core.resource.ApplicationResources(((di.account.AccountModule) a).application);
            default:
                throw new IllegalStateException("FormFactory: no binding " + id);
        }
    }
}
