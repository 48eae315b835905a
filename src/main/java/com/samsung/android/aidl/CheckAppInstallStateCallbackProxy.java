/*
 * Client side of the install-state callback. Each method writes the interface token and its
 * arguments to a pooled Parcel, sends them over the wrapped IBinder, and rethrows any exception
 * the remote side reported before recycling both parcels. wrAppInstallResult uses transaction 2
 * and lets RemoteException escape, while packageInstalled uses transaction 1 and rethrows it
 * wrapped in IllegalStateException.
 */
package com.samsung.android.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CheckAppInstallStateCallbackProxy implements CheckAppInstallStateCallback {
  public IBinder remote;
  
  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
  
  @Override
  public final void wrAppInstallResult(String paramString1, String paramString2, int paramInt, byte[] paramArrayOfbyte) throws RemoteException {
    Parcel parcel2 = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel2.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallStateCallback");
      parcel2.writeString(paramString1);
      parcel2.writeString(paramString2);
      parcel2.writeInt(paramInt);
      // A null array is accepted here; Parcel writes it as a length of -1.
      parcel2.writeByteArray(paramArrayOfbyte);
      this.remote.transact(2, parcel2, parcel1, 0);
      parcel1.readException();
      return;
    } finally {
      parcel1.recycle();
      parcel2.recycle();
    } 
  }

    @Override
    public final void packageInstalled(String str, int i) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.aidl.ICheckAppInstallStateCallback");
            data.writeString(str);
            data.writeInt(i);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
