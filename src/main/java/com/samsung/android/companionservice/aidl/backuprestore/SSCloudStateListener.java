/*
 * Reports one of two cloud-state events through a Binder interface whose calls carry no arguments.
 * Proxy sends code 1 for idle and code 2 for fail, with only the interface token in the request.
 * Stub.onTransact maps those codes back to onCloudStateIdle and onCloudStateFail and writes an
 * empty exception header for each. Default ignores both events.
 */
package com.samsung.android.companionservice.aidl.backuprestore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SSCloudStateListener extends IInterface {
  public static final String DESCRIPTOR = "com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener";
  
  void onCloudStateFail() throws RemoteException;
  
  void onCloudStateIdle() throws RemoteException;
  
  public static class Default implements SSCloudStateListener {
    public IBinder asBinder() {
      return null;
    }
    
    public void onCloudStateFail() throws RemoteException {}
    
    public void onCloudStateIdle() throws RemoteException {}
  }
  
  public static abstract class Stub extends Binder implements SSCloudStateListener {
    /**
     * These values must match the literals passed to transact in Proxy and the branches in
     * onTransact. Fail is 2 and idle is 1, the reverse of their declaration order in the
     * interface.
     */
    static final int TRANSACTION_onCloudStateFail = 2;
    
    static final int TRANSACTION_onCloudStateIdle = 1;
    
    public Stub() {
      attachInterface(this, "com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener");
    }
    
    public static SSCloudStateListener asInterface(IBinder binder) {
      if (binder == null)
        return null; 
      IInterface iInterface = binder.queryLocalInterface("com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener");
      if (iInterface != null && iInterface instanceof SSCloudStateListener)
        return (SSCloudStateListener)iInterface; 
      return new Proxy(binder);
    }
    
    public IBinder asBinder() {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // user transaction codes carry the interface token
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener"); 
      // INTERFACE_TRANSACTION: answer with the descriptor
      if (code == 1598968902) {
        reply.writeString("com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener");
        return true;
      } 
      // Code 1 goes to the idle callback and 2 to the fail callback. Any other code goes to the
      // Binder superclass, which returns false for codes it does not know.
      if (code != 1) {
        if (code != 2)
          return super.onTransact(code, data, reply, flags); 
        onCloudStateFail();
        reply.writeNoException();
      } else {
        onCloudStateIdle();
        reply.writeNoException();
      } 
      return true;
    }
    
    public static class Proxy implements SSCloudStateListener {
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener";
      }
      
      /**
       * The request holds only the token because this event has no parameters. The call still
       * waits for the reply so that any exception the Stub reports is rethrown here.
       */
      public void onCloudStateFail() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener");
          this.mRemote.transact(2, parcel1, parcel2, 0);
          parcel2.readException();
          return;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
      
      /**
       * Uses code 1, which onTransact sends to onCloudStateIdle.
       */
      public void onCloudStateIdle() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.samsung.android.companionservice.aidl.backuprestore.SSCloudStateListener");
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
