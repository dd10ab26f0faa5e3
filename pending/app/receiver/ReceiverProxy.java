package app.receiver;

import android.os.IBinder;

/**
 * Wraps the binder of a {@link ReceiverInterface}.
 */
public final class ReceiverProxy implements ReceiverInterface {
    /**
     * Null until something assigns it; asBinder returns it unchanged.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
