package crashreport;

/** Stand-in for the crash reporter's breadcrumb handler: the core its breadcrumbs are written to. */
public class BreadcrumbHandler {
    public CrashCore core;
}
