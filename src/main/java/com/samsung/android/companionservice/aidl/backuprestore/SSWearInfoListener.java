/*
 * Passes a single string response between processes through a one-method Binder interface. Proxy
 * writes the interface token and the string and sends code 1. Stub.onTransact checks the token,
 * reads the string back and calls onSmartSwitchStateResponse before writing an empty exception
 * header. The Stub returns itself as the binder, while Proxy returns the remote binder it wraps.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SSWearInfoListener extends IInterface {
  public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener";
  
  void onSmartSwitchStateResponse(String response) throws RemoteException;
  
  public static class Default implements SSWearInfoListener {
    public IBinder asBinder() {
      return null;
    }
    
    public void onSmartSwitchStateResponse(String response) throws RemoteException {}
  }
  
  public static abstract class Stub extends Binder implements SSWearInfoListener {
    static final int TRANSACTION_onSmartSwitchStateResponse = 1;
    
    public Stub() {
      attachInterface(this, "com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener");
    }
    
    /**
     * A null binder yields null. A binder from the same process that was attached with this
     * descriptor is returned as-is, and any other binder is wrapped in a Proxy.
     */
    public static SSWearInfoListener asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener");
      if (iInterface != null && iInterface instanceof SSWearInfoListener)
        return (SSWearInfoListener)iInterface; 
      return new Proxy(binder);
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // user transaction codes carry the interface token
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener"); 
      // INTERFACE_TRANSACTION: answer with the descriptor
      if (code == 1598968902) {
        reply.writeString("com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener");
        return true;
      } 
      if (code != 1)
        return super.onTransact(code, data, reply, flags); 
      // Parcel.readString returns null when the sender wrote a null string, so the implementation
      // must accept a null response.
      String str = data.readString();
      onSmartSwitchStateResponse(str);
      reply.writeNoException();
      return true;
    }
    
    public static class Proxy implements SSWearInfoListener {
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener";
      }
      
      public void onSmartSwitchStateResponse(String response) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.samsung.android.companionservice.aidl.backuprestore.SSWearInfoListener");
          // Parcel.writeString accepts null, which the Stub reads back as null.
          parcel1.writeString(response);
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
