/*
 * Lets one process hand another a list of SSBackupItem objects through a single Binder callback.
 * Stub.asInterface wraps an IBinder: it returns the implementing Stub directly when it lives in
 * the caller's process, and otherwise a Proxy that writes the list into a Parcel and sends
 * transaction code 1. Stub.onTransact checks the interface token, rebuilds the list with
 * SSBackupItem.CREATOR, calls the implementation and writes an empty exception header. The order
 * in which Proxy writes and Stub reads is the wire format, so the two sides must change together.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface SSBackupItemFilteringListener extends IInterface {
  public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener";

  void onFinishedFilteringSSBackupList(List<SSBackupItem> items) throws RemoteException;
  
  public static class _Parcel {
    public static void writeBackupItemList(Parcel parcel, List list) {
      writeTypedList(parcel, list, 0);
    }
    
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
      if (parcel.readInt() != 0)
        return creator.createFromParcel(parcel); 
      return null;
    }
    
    /**
     * Writes the element count and then each element. A two-item list whose second entry is null
     * becomes 2, 1, the first item's fields, 0. A null list becomes -1, which
     * Parcel.createTypedArrayList on the Stub side reads back as null rather than as an empty
     * list.
     */
    private static <T extends Parcelable> void writeTypedList(Parcel parcel, List<T> list, int flags) {
      if (list == null) {
        parcel.writeInt(-1);
      } else {
        int i = list.size();
        parcel.writeInt(i);
        for (int j = 0; j < i; j++)
          writeTypedObject(parcel, list.get(j), flags); 
      } 
    }
    
    private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T item, int flags) {
      if (item != null) {
        parcel.writeInt(1);
        item.writeToParcel(parcel, flags);
      } else {
        parcel.writeInt(0);
      } 
    }
  }
  
  public static class Default implements SSBackupItemFilteringListener {
    public IBinder asBinder() {
      return null;
    }
    
    public void onFinishedFilteringSSBackupList(List<SSBackupItem> items) throws RemoteException {}
  }
  
  public static abstract class Stub extends Binder implements SSBackupItemFilteringListener {
    static final int TRANSACTION_onFinishedFilteringSSBackupList = 1;
    
    public Stub() {
      attachInterface(this, "com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener");
    }
    
    /**
     * A null binder gives null. Returning the local object skips marshalling when the caller and
     * the implementation share a process.
     */
    public static SSBackupItemFilteringListener asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener");
      if (iInterface != null && iInterface instanceof SSBackupItemFilteringListener)
        return (SSBackupItemFilteringListener)iInterface; 
      return new Proxy(binder);
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // user transaction codes carry the interface token
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener"); 
      // INTERFACE_TRANSACTION: answer with the descriptor
      if (code == 1598968902) {
        reply.writeString("com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener");
        return true;
      } 
      if (code != 1)
        return super.onTransact(code, data, reply, flags); 
      // Consumes the count and the per-item presence markers from _Parcel.writeTypedList, so null
      // entries and a null list arrive as null.
      List<SSBackupItem> list = data.createTypedArrayList(SSBackupItem.CREATOR);
      onFinishedFilteringSSBackupList(list);
      reply.writeNoException();
      return true;
    }
    
    public static class Proxy implements SSBackupItemFilteringListener {
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener";
      }
      
      public void onFinishedFilteringSSBackupList(List<SSBackupItem> items) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemFilteringListener");
          _Parcel.writeBackupItemList(parcel1, items);
          // Flags 0 make this a blocking two-way call, so the caller waits until the Stub has run.
          // readException then rethrows any exception the Stub recorded in the reply.
          this.mRemote.transact(1, parcel1, parcel2, 0);
          parcel2.readException();
          return;
        } finally {
          // Both parcels come from the shared pool through Parcel.obtain and go back to it on
          // every path, including when transact or readException throws.
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }
}
