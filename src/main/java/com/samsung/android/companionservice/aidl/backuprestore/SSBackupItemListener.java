/*
 * Carries the result of fetching a list of SSBackupItem objects from one process to another
 * through one Binder method. A Proxy writes the interface token and the list, then sends code 1.
 * The Stub on the other end validates the token, recreates the list and passes it to the
 * subclass's onFinishedFetchingSSBackupList. Default gives a do-nothing implementation with no
 * binder.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface SSBackupItemListener extends IInterface {
  public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener";

  void onFinishedFetchingSSBackupList(List<SSBackupItem> items) throws RemoteException;
  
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
     * An empty list is written as just the count 0, and a null list as -1. The receiver can
     * therefore tell an empty list from a null one, because createTypedArrayList returns null only
     * for a negative count.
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
  
  public static class Default implements SSBackupItemListener {
    public IBinder asBinder() {
      return null;
    }
    
    public void onFinishedFetchingSSBackupList(List<SSBackupItem> items) throws RemoteException {}
  }
  
  public static abstract class Stub extends Binder implements SSBackupItemListener {
    static final int TRANSACTION_onFinishedFetchingSSBackupList = 1;
    
    /**
     * Registering this object under the descriptor lets queryLocalInterface in asInterface find
     * it, so calls made in the same process go straight to the implementation.
     */
    public Stub() {
      attachInterface(this, "com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener");
    }
    
    public static SSBackupItemListener asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener");
      if (iInterface != null && iInterface instanceof SSBackupItemListener)
        return (SSBackupItemListener)iInterface; 
      return new Proxy(binder);
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    /**
     * Codes other than 1 and the descriptor query fall through to Binder's own handling, which
     * deals with the remaining system transactions.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // user transaction codes carry the interface token
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener"); 
      // INTERFACE_TRANSACTION: answer with the descriptor
      if (code == 1598968902) {
        reply.writeString("com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener");
        return true;
      } 
      if (code != 1)
        return super.onTransact(code, data, reply, flags); 
      // The list is read in the same layout that Proxy wrote through _Parcel.writeBackupItemList:
      // a count, then a marker and fields for each item.
      List<SSBackupItem> list = data.createTypedArrayList(SSBackupItem.CREATOR);
      onFinishedFetchingSSBackupList(list);
      reply.writeNoException();
      return true;
    }
    
    public static class Proxy implements SSBackupItemListener {
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener";
      }
      
      public void onFinishedFetchingSSBackupList(List<SSBackupItem> items) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.samsung.android.companionservice.aidl.backuprestore.SSBackupItemListener");
          // The list must follow the interface token, because enforceInterface on the Stub side
          // reads the token first.
          _Parcel.writeBackupItemList(parcel1, items);
          this.mRemote.transact(1, parcel1, parcel2, 0);
          parcel2.readException();
          return;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }
}
