// Stand-in for the crash reporter's breadcrumb source: it is given the handler breadcrumbs go to.
package breadcrumbs;

import crashreport.BreadcrumbHandler;

public interface BreadcrumbRegistry {
    void setEventReceiver(BreadcrumbHandler receiver);
}
