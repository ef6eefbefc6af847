/* Stand-in for Firebase Crashlytics (not served; renamed uc.b_2 in the app): a source of breadcrumbs, which hands them to the handler registered with a. */
package uc;

import crashlytics.init.BreadcrumbHandler;

public interface b_2 {
    void a(BreadcrumbHandler handler);
}
