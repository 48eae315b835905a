package com.sec.ims;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Minified helper: binder proxy of the legacy vendor IMS service (c). s0 asks for the RCS profile
 * type of a phone, t0 whether a service type (such as "im" or "ft") is available on it.
 */
public final class a_2 implements c {
    private static final String DESCRIPTOR = "com.sec.ims.IImsService";

    public final IBinder a;

    public a_2(IBinder binder) {
        this.a = binder;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    public String s0(int phoneId) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel response = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(phoneId);
            a.transact(1, request, response, 0);
            response.readException();
            return response.readString();
        } finally {
            response.recycle();
            request.recycle();
        }
    }

    public boolean t0(int phoneId, String serviceType) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel response = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(phoneId);
            request.writeString(serviceType);
            a.transact(2, request, response, 0);
            response.readException();
            return response.readInt() != 0;
        } finally {
            response.recycle();
            request.recycle();
        }
    }
}
