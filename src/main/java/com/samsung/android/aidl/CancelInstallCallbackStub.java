/*
 * Turns a raw IBinder into a CancelInstallCallback: a local object registered under the descriptor
 * if the binder has one, otherwise a new CancelInstallCallbackProxy that forwards calls over the
 * binder.
 */
package com.samsung.android.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CancelInstallCallbackStub extends Binder implements CancelInstallCallback {
  public static CancelInstallCallback asInterface(IBinder paramIBinder) {
    // A null binder yields null, so an absent callback passes through unchanged.
    if (paramIBinder == null)
      return null; 
    IInterface iInterface = paramIBinder.queryLocalInterface("com.samsung.android.aidl.ICancelInstallCallback");
    if (iInterface != null && iInterface instanceof CancelInstallCallback)
      return (CancelInstallCallback)iInterface; 
    CancelInstallCallbackProxy proxy = new CancelInstallCallbackProxy();
    proxy.remote = paramIBinder;
    return proxy;
  }
}
