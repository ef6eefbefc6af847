/*
 * Builds a new repository or cache on each get() from the graph objects a, b and c, with id
 * choosing which one. Each argument passes through the superclass's p() before it is cast.
 */
package securitymodule;

/**
 * The application graph's switching provider: id selects which binding get() builds.
 */
public final class SecurityFactory extends switching.GraphSwitch {

    public SecurityFactory(Object a, Object b, Object c, int id) {
        super(a, b, c, null, id);
    }

    public SecurityFactory(app.calendar.CalendarDateValidator a, Object b, Object c) {
        // This constructor fixes id at -1, the shop info cache binding, which reads only b and c.
        super(a, b, c, null, -1);
    }

    @Override
    public Object get() {
        switch (id) {
            // the shop info cache
            case -1:
                return new app.shop.cache.ShopInfoCache((android.content.Context) p(b), (app.security.SecurityGuardFacade) p(c));
            case 0:
                return new dashboard3.DashboardRepository((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.dashboard.DashboardApi) p(c));
            case 1:
                return new solretec.SolreTecSourceSelector((app.solretec.SolreTecRemoteSource) p(a), (app.solretec.SolreTecSplitSource) p(b), (solretec.source.SolreTecRepositoryImpl) p(c));
            case 3:
                return new app.food.order.OrderRepositoryImpl((android.content.Context) p(a), (account2.AccountEntityData) p(b), (app.food.order.OrderService) p(c));
            // Ids with no case, 2 among them, end here with an IllegalStateException that names
            // the id.
            default:
                throw new IllegalStateException("SecurityFactory: no binding " + id);
        }
    }
}
