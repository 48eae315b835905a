// Stand-in for the account app's callback binder base (com.msc.sa.aidl, the account service's AIDL,
// which no registry serves). Callers extend it and receive the account app's results.
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

public abstract class b extends Binder {
    public abstract void onReceiveAccessToken(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    public abstract void onReceiveAuthCode(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    public abstract void onReceiveChecklistValidation(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    public abstract void onReceiveDisclaimerAgreement(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    public abstract void onReceivePasswordConfirmation(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    public abstract void onReceiveSCloudAccessToken(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    public abstract void onReceiveRubinRequest(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;

    public abstract void onReceiveRLControlFMM(int requestID, boolean isSuccess, Bundle resultData) throws RemoteException;
}
