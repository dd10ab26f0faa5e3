// Stand-in for play services' binder proxy base (zzbm): builds a request parcel and sends it.
package remote;

import android.os.Parcel;
import android.os.RemoteException;

/** A proxy for a remote service. */
public interface RemoteProxy {
    Parcel obtainRequest();

    Parcel transact(Parcel data, int code) throws RemoteException;
}
