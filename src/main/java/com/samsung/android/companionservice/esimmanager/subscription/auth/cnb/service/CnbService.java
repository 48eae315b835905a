/*
 * Contract for the CNB authentication steps: the two ordered requests, switching the REST client's
 * URL protocol, and network-selection calls. It also inherits the REST base setter, through which
 * the client is supplied.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.cnb.service;

import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBaseSettable;

public interface CnbService extends RestBaseSettable {
    void initialRequest();

    void secondRequest();

    void setHttpProtocolOnUrl(String url);

    void setHttpsProtocolOnUrl(String url);

    void useAllNetworkConnection();

    void isMobileDataOnlyUsed(int szAuthEvent, int szAuthHttpEvent, int szMobileEvent);
}
