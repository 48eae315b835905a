/*
 * Implements the ActivityTaskRunnable callbacks with empty bodies, so each eSIM response it
 * receives (registration, push registration, plan subscription, authorization, call-forwarding
 * notice, configuration) is accepted and dropped, and no state is kept.
 */
package com.samsung.android.companionservice.esimmanager;

import esimmanagerinterface.ActivityTaskRunnable;

public class ESInterfaceBackendImpl implements ActivityTaskRunnable {
    private static final String TAG = "ESInterfaceBackendImpl";
    @Override
    public void responseRegisterESInterface(boolean value) {

    }

    @Override
    public void responseEsimRegisterPush(int responseCode) {

    }

    @Override
    public void responseEsimSubscribePlan(String address) {

    }

    @Override
    public void responseEsimStartAuthorization(int responseCode, Object authResponseData) {

    }

    @Override
    public void responseEsimNotifyCallForwardingInfo(boolean value) {

    }

    @Override
    public void responseEsimAcquireConfiguration(int activationStatus, boolean isOneNumber) {

    }
}
