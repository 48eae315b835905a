package com.samsung.android.aidl;

import android.os.IBinder;

/**
 * Wraps the remote binder handed out by CheckAppInstallStateStub.asInterface.
 */
public final class CheckAppInstallStateProxy implements CheckAppInstallState {
  public IBinder remote;
  
  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
}
