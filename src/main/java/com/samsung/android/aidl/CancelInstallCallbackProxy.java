/*
 * Client side of a cancel-install callback: notifyCancelInstall packs its arguments into a Parcel
 * and sends them over the wrapped IBinder as transaction 2, then rethrows any exception the remote
 * side reported.
 */
package com.samsung.android.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CancelInstallCallbackProxy implements CancelInstallCallback {
  public IBinder remote;
  
  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
  
  /**
   * The two strings are written before the int, so the receiver must read them in that order. The
   * finally block recycles both parcels even when transact throws.
   */
  public final void notifyCancelInstall(int paramInt, String paramString1, String paramString2) throws RemoteException {
    Parcel parcel2 = Parcel.obtain();
    Parcel parcel1 = Parcel.obtain();
    try {
      parcel2.writeInterfaceToken("com.samsung.android.aidl.ICancelInstallCallback");
      parcel2.writeString(paramString1);
      parcel2.writeString(paramString2);
      parcel2.writeInt(paramInt);
      this.remote.transact(2, parcel2, parcel1, 0);
      parcel1.readException();
      return;
    } finally {
      parcel1.recycle();
      parcel2.recycle();
    } 
  }
}
