/* Stand-in for Firebase Crashlytics (not served; renamed uc.c_2 in the app): the breadcrumb source used while analytics is absent; it gives no breadcrumbs. */
package uc;

import crashlytics.init.BreadcrumbHandler;

public class c_2 implements b_2 {
    @Override
    public void a(BreadcrumbHandler handler) {
        // no analytics: no breadcrumbs will come
    }
}
