/* Stand-in for Firebase Crashlytics (not served): takes breadcrumbs (analytics events noted in the crash log). */
package crashlytics.init;

public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}
