// Stand-in for the visitor-tracking (UTS) client's page tracking, whose wire protocol shows nowhere
// in the code: it sends nothing and keeps the page title last given while the connection is open.
package com.zoho.salesiqembed.android.tracking;

/** The page the visitor is on, as the tracking connection is told of it. */
public final class TrackingHelper {
    private static volatile String pageTitle;

    private TrackingHelper() {
    }

    public static void updatePageTitle(String title) {
        if (UTSAdapter.getConnStatus() == UTSAdapter.Status.CONNECTED) {
            pageTitle = title;
        }
    }
}
