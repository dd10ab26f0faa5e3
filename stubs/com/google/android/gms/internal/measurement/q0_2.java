// Stand-in for the measurement library's remote upload-batches callback.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

public interface q0_2 {
    void b() throws RemoteException;
}
