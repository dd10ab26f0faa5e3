/*
 * Stateless home of the failure test; WaitingForWms counts as not failed.
 */
package app.message;

public final class DeliveryStatusCompanion {
    public static boolean isFailed(DeliveryStatus deliveryStatus) {
        xo.a_2.p(deliveryStatus, "<this>");
        return deliveryStatus == DeliveryStatus.Failure || deliveryStatus == DeliveryStatus.WmsFailure;
    }
}
