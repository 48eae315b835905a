/*
 * Stores one ActivityTaskRunnable given to registerESResponseInterface as the receiver of eSIM
 * responses; the request methods, from profile search through configuration acquisition, have
 * empty bodies and do not call it.
 */
package com.samsung.android.companionservice.esimmanager;

import esimmanagerinterface.ActivityTaskRunnable;

public class ESInterfaceServerImpl {
    private static final String TAG = "ESInterfaceBackendImpl";

    private ActivityTaskRunnable mESResponseInterface;

    public void registerESResponseInterface(ActivityTaskRunnable esResponseInterface) {
        mESResponseInterface = esResponseInterface;
    }

    public void startSearchEsimProfile() {

    }

    public void esimRegisterPush() {

    }

    public void esimSubscribePlan() {

    }

    public void esimStartAuthorization() {

    }

    public void esimNotifyCallForwardingInfo() {

    }

    public void esimAcquireConfiguration() {

    }
}
