/*
 * Declares the SIM queries a wrapper exposes (state, device and subscriber identities, EAP
 * identity, challenge answers), plus setTelephonyManagerWithSlotIndex to bind them to one slot.
 */
package com.samsung.android.companionservice.esimmanager.subscription;

public interface ITelephonyManagerWrapper {
    int getDataState();
    String getDeviceId();
    String getEapAkaChallengeResponse(String rand);
    String getGroupIdLevel1();
    String getIccAuthentication(int appType, String data);
    String getIccid();
    String getImsiEap();
    int getSimCarrierId();
    int getSimState();
    String getSubscriberId();
    String getSubscriptionId();
    void setTelephonyManagerWithSlotIndex(int simSlotId);
}
