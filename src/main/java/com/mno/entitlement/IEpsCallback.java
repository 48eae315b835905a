package com.mno.entitlement;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback of the carrier's eUICC provisioning service (EPS): the service answers a
 * request with one JSON response string. ModelDeviceLambda is its Stub.
 */
public interface IEpsCallback extends IInterface {
    String DESCRIPTOR = "com.mno.entitlement.IEpsCallback";

    void onResponse(String response) throws RemoteException;
}
