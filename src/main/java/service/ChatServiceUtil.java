package service;

import results.ActionResult;
import triggerevents.TriggerEvent;

/**
 * Reports the visitor's actions (the launcher's tap) to the visitor-tracking service. That service
 * is not served here, so an action goes nowhere and answers no trigger data; it fails while
 * tracking is off.
 */
public final class ChatServiceUtil {
    public ActionResult sendAction(TriggerEvent event, Object data, CacheMode mode) {
        return new ActionResult(com.zoho.salesiqembed.android.tracking.UTSUtil.isTrackingEnabled(), null);
    }
}
