/*
 * Carries a result callback across processes as a binder. Writing to a parcel sends a binder for
 * this object, and the parcel constructor rebuilds the binder interface from what it reads.
 * onReceiveResult does nothing unless a subclass overrides it.
 */
package app.receiver;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver$Stub;

/**
 * The receiver class that can be sent as {@link Parcelable} to the other
 * process.
 */
public class ParcelableReceiver implements Parcelable {

    public static final Parcelable.Creator<ParcelableReceiver> CREATOR = new android.support.v4.media.a_2(4);

    public ReceiverInterface binder;

    public ParcelableReceiver(Parcel parcel) {
        binder = IResultReceiver$Stub.asInterface(parcel.readStrongBinder());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        synchronized (this) {
            // The lock ensures the first write creates the stub once, so later and concurrent
            // writes send the same binder.
            if (binder == null) {
                binder = new ReceiverStub(this);
            }
            parcel.writeStrongBinder(binder.asBinder());
        }
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
        // default implementation is empty
    }
}
