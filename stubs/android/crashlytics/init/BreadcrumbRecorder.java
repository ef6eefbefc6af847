/* Stand-in for Firebase Crashlytics (not served): the breadcrumb source the core registers its handlers with; they go to the analytics proxy. */
package crashlytics.init;

public class BreadcrumbRecorder {
    private final AnalyticsProxy proxy;
    public final int kind;

    public BreadcrumbRecorder(AnalyticsProxy proxy, int kind) {
        this.proxy = proxy;
        this.kind = kind;
    }

    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        proxy.registerBreadcrumbHandler(handler);
    }
}
