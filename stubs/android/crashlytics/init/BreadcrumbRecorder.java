/* Stand-in for Firebase Crashlytics (not served): the breadcrumb source the core registers its handler with. While
   analytics is absent the handler waits in the proxy's list, so it is handed on once analytics arrives. */
package crashlytics.init;

public class BreadcrumbRecorder implements uc.b_2 {
    private final AnalyticsProxy proxy;
    public final int kind;

    public BreadcrumbRecorder(AnalyticsProxy proxy, int kind) {
        this.proxy = proxy;
        this.kind = kind;
    }

    @Override
    public void a(BreadcrumbHandler handler) {
        synchronized (proxy) {
            uc.b_2 source = proxy.b;
            if (source instanceof uc.c_2) {
                proxy.c.add(handler);
            }
            source.a(handler);
        }
    }
}
