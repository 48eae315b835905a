package com.mno.entitlement;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The carrier's eUICC provisioning service (EPS) that the MNOE flow binds: one request, a JSON
 * string, answered through the callback. ActivityTaskRunnable is its Proxy.
 */
public interface IEuiccProvisioningService extends IInterface {
    String DESCRIPTOR = "com.mno.entitlement.IEuiccProvisioningService";

    void request(String requestJson, IEpsCallback callback) throws RemoteException;
}
