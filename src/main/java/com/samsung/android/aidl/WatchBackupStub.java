/*
 * Server side of WatchBackupInterface. asInterface hands back a local object or a WatchBackupProxy
 * around a remote binder. onTransact sends code 1 to getWearableInfo, 2 to startBackup and 3 to
 * canWatchBackup, after the same token check and descriptor reply used by the other stubs. The
 * wearable list is written inline, element by element, with presence flags.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public abstract class WatchBackupStub extends Binder implements WatchBackupInterface {
  @Override
  public IBinder asBinder() {
    return this;
  }
  
  public static WatchBackupInterface asInterface(IBinder paramIBinder) {
    if (paramIBinder == null)
      return null; 
    IInterface iInterface = paramIBinder.queryLocalInterface("com.samsung.android.aidl.IWatchBackupInterface");
    if (iInterface != null && iInterface instanceof WatchBackupInterface)
      return (WatchBackupInterface)iInterface; 
    WatchBackupProxy proxy = new WatchBackupProxy();
    proxy.remote = paramIBinder;
    return proxy;
  }
  
  @Override
  public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) throws RemoteException {
    if (paramInt1 >= 1 && paramInt1 <= 16777215)
      paramParcel1.enforceInterface("com.samsung.android.aidl.IWatchBackupInterface"); 
    if (paramInt1 == 1598968902) {
      paramParcel2.writeString("com.samsung.android.aidl.IWatchBackupInterface");
      return true;
    } 
    if (paramInt1 != 1) {
      if (paramInt1 != 2) {
        if (paramInt1 != 3)
          return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2); 
        int canBackup = canWatchBackup() ? 1 : 0;
        paramParcel2.writeNoException();
        paramParcel2.writeInt(canBackup);
        return true;
      } 
      startBackup();
      paramParcel2.writeNoException();
      return true;
    } 
    List list = getWearableInfo();
    paramParcel2.writeNoException();
    // A null list is sent as length -1, so the reader can tell it apart from an empty list, which
    // is sent as 0.
    if (list == null) {
      paramParcel2.writeInt(-1);
      return true;
    } 
    int i = list.size();
    paramParcel2.writeInt(i);
    // Each element gets a 1 flag followed by its own fields, or a bare 0 when it is null. For
    // example, a two-item list whose second item is null is written as 2, 1, the first item, 0.
    for (paramInt1 = 0; paramInt1 < i; paramInt1++) {
      // An element that is not a Parcelable makes this cast throw ClassCastException partway
      // through the reply.
      Parcelable parcelable = (Parcelable)list.get(paramInt1);
      if (parcelable != null) {
        paramParcel2.writeInt(1);
        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, passed because the object is being
        // written as a return value.
        parcelable.writeToParcel(paramParcel2, 1);
      } else {
        paramParcel2.writeInt(0);
      } 
    } 
    return true;
  }
  
  static final int TRANSACTION_canWatchBackup = 3;
  
  static final int TRANSACTION_getWearableInfo = 1;
  
  static final int TRANSACTION_startBackup = 2;
}
