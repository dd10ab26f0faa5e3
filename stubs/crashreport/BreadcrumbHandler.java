// Stand-in for the crash reporter's breadcrumb handler: the core its breadcrumbs are written to.
package crashreport;

public class BreadcrumbHandler {
    public CrashCore core;
}
