/*
 * Six delivery states with Gson JSON names; isFailed lets callers test for the two failure states
 * by delegating to DeliveryStatusCompanion.
 */
package app.message;

import com.google.gson.annotations.SerializedName;
import kotlin.enums.EnumEntries;

public enum DeliveryStatus {
    @SerializedName("sending")
    Sending,
    @SerializedName("uploading")
    Uploading,
    @SerializedName("sent")
    Sent,
    @SerializedName("failure")
    Failure,
    @SerializedName("wms_failure")
    WmsFailure,
    @SerializedName("waiting_for_wms")
    WaitingForWms;
    
    public static final DeliveryStatusCompanion Companion = new DeliveryStatusCompanion();
    private static final EnumEntries entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Sending, Uploading, Sent and WaitingForWms give false; Failure and WmsFailure give true.
     */
    public static final boolean isFailed(DeliveryStatus deliveryStatus) {
        Companion.getClass();
        return DeliveryStatusCompanion.isFailed(deliveryStatus);
    }
}
