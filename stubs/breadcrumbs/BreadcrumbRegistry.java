package breadcrumbs;

import crashreport.BreadcrumbHandler;

/** Stand-in for the crash reporter's breadcrumb source: it is given the handler breadcrumbs go to. */
public interface BreadcrumbRegistry {
    void setEventReceiver(BreadcrumbHandler receiver);
}
