package app.receiver;

import android.support.v4.os.IResultReceiver$Stub;

/**
 * Binder stub for a {@link ParcelableReceiver}, registered under {@link ReceiverInterface#DESCRIPTOR}.
 */
public final class ReceiverStub extends IResultReceiver$Stub {
    public final ParcelableReceiver receiver;

    public ReceiverStub(ParcelableReceiver parcelableReceiver) {
        this.receiver = parcelableReceiver;
        // attachInterface lets a same-process queryLocalInterface on this descriptor return this
        // stub directly, without any parceling.
        attachInterface(this, ReceiverInterface.DESCRIPTOR);
    }
}
