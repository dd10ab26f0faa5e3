package app.message;

import hd.b_2;

public enum DeliveryStatus {
    @b_2("sending")
    Sending,
    @b_2("uploading")
    Uploading,
    @b_2("sent")
    Sent,
    @b_2("failure")
    Failure,
    @b_2("wms_failure")
    WmsFailure,
    @b_2("waiting_for_wms")
    WaitingForWms;
    
    public static final DeliveryStatusCompanion Companion = new DeliveryStatusCompanion();
    private static final to.a_2 entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static to.a_2 getEntries() {
        return entries;
    }

    /**
     * Delegates to DeliveryStatusCompanion. Only Failure and WmsFailure are failed, so Sending,
     * Uploading and WaitingForWms are not.
     */
    public static final boolean isFailed(DeliveryStatus deliveryStatus) {
        Companion.getClass();
        return DeliveryStatusCompanion.isFailed(deliveryStatus);
    }
}
