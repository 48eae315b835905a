/*
 * Contract for an EAP-AKA exchange: an initial request, then a payload step answering a challenge.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.service;

import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBaseSettable;

public interface EapAkaService extends RestBaseSettable {
    void eapPayloadAuthN(int appType, String eapAkaChallenge);
    void initialAuthN();
}
