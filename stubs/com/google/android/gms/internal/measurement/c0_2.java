// Stand-in for the install referrer service's binder proxy (zzbn) under R8's short name.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.RemoteProxy;

/** Calls the referrer service through its binder. */
public class c0_2 implements d0_2, RemoteProxy {
    private final IBinder binder;

    public c0_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        return data;
    }

    @Override
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
