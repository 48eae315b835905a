/*
 * Delivers a list of SSBackupItem objects together with one boolean through a single Binder
 * callback. Proxy writes the interface token, then the list in _Parcel's counted format, then the
 * boolean as an int, and sends code 1. Stub.onTransact reads the same three parts in that order
 * and passes the list and the boolean to onFinishedFetchingWatchBackupList. Adding or reordering
 * parameters means changing both Proxy and onTransact, or the Stub will misread the parcel.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

public interface WatchBackupItemListener extends IInterface {
  public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.WatchBackupItemListener";

  void onFinishedFetchingWatchBackupList(List<SSBackupItem> items, boolean flag) throws RemoteException;
  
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
     * For a list of three non-null items this writes 3, then a 1 marker followed by each item's
     * writeToParcel output. A null list writes -1 and nothing more.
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
    
    /**
     * The leading 1 or 0 tells the reader whether item fields follow, so a null element takes up
     * one int and has no body.
     */
    private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T item, int flags) {
      if (item != null) {
        parcel.writeInt(1);
        item.writeToParcel(parcel, flags);
      } else {
        parcel.writeInt(0);
      } 
    }
  }
  
  public static class Default implements WatchBackupItemListener {
    public IBinder asBinder() {
      return null;
    }
    
    public void onFinishedFetchingWatchBackupList(List<SSBackupItem> items, boolean flag) throws RemoteException {}
  }
  
  public static abstract class Stub extends Binder implements WatchBackupItemListener {
    static final int TRANSACTION_onFinishedFetchingWatchBackupList = 1;
    
    public Stub() {
      attachInterface(this, "com.samsung.android.companionservice.aidl.backuprestore.WatchBackupItemListener");
    }
    
    /**
     * The instanceof check ensures that an object found under this descriptor really implements
     * this interface before the cast.
     */
    public static WatchBackupItemListener asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.samsung.android.companionservice.aidl.backuprestore.WatchBackupItemListener");
      if (iInterface != null && iInterface instanceof WatchBackupItemListener)
        return (WatchBackupItemListener)iInterface; 
      return new Proxy(binder);
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // user transaction codes carry the interface token
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.samsung.android.companionservice.aidl.backuprestore.WatchBackupItemListener"); 
      // INTERFACE_TRANSACTION: answer with the descriptor
      if (code == 1598968902) {
        reply.writeString("com.samsung.android.companionservice.aidl.backuprestore.WatchBackupItemListener");
        return true;
      } 
      if (code != 1)
        return super.onTransact(code, data, reply, flags); 
      // The list has to be read before the boolean, because the Proxy writes it first.
      List<SSBackupItem> list = data.createTypedArrayList(SSBackupItem.CREATOR);
      // Any nonzero int counts as true. Proxy only writes 1 or 0.
      boolean flag = data.readInt() != 0;
      onFinishedFetchingWatchBackupList(list, flag);
      reply.writeNoException();
      return true;
    }
    
    public static class Proxy implements WatchBackupItemListener {
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "com.samsung.android.companionservice.aidl.backuprestore.WatchBackupItemListener";
      }
      
      public void onFinishedFetchingWatchBackupList(List<SSBackupItem> items, boolean flag) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.samsung.android.companionservice.aidl.backuprestore.WatchBackupItemListener");
          _Parcel.writeBackupItemList(parcel1, items);
          // The boolean is written after the list, matching the read order in onTransact.
          parcel1.writeInt(flag ? 1 : 0);
          // Code 1 is the only code onTransact handles for this interface. Any other value would
          // fall through to the Binder superclass.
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
