package app.receiver;

import android.os.IInterface;

/**
 * Binder interface registered under the IResultReceiver2 descriptor.
 */
public interface ResultCallback extends IInterface {
    /**
     * The '$' characters become '.', giving "android.support.v4.os.IResultReceiver2".
     */
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver2".replace('$', '.');

    void onResultReceived();
}
