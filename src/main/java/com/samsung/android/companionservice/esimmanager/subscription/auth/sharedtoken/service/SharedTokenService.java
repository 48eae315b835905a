/*
 * Contract for reading a shared token and for starting and stopping the receiver that supplies it.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.sharedtoken.service;

public interface SharedTokenService {
    String getToken();
    void registerSharedTokenReceiver();
    void unregisterSharedTokenReceiver();
}
