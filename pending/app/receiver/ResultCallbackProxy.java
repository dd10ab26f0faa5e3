package app.receiver;

import android.os.IBinder;

/**
 * Wraps the binder of a {@link ResultCallback}.
 */
public final class ResultCallbackProxy implements ResultCallback {
    /**
     * Null until something assigns it; asBinder returns it unchanged.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
