/*
 * Contract for IP authentication: run it, widen network use, and check mobile-data-only use,
 * answering with one of three event ids.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.ipauth.service;

import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBaseSettable;

public interface IpAuthService extends RestBaseSettable {
    void executeIpAuth();

    void useAllNetworkConnection();

    void isMobileDataOnlyUsed(int successAuthEvent, int errorAuthEvent, int mobileDataOnEvent);
}
