/*
 * Ties each authentication method to its display name and to its start and fail message codes from
 * AuthEvent.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.data;

import static com.samsung.android.companionservice.esimmanager.subscription.auth.data.AuthEvent.*;

public enum AuthType {
    SHARED_TOKEN(SHARED_TOKEN_NAME, START_SHARED_TOKEN, FAIL_SHARED_TOKEN),
    EAP_AKA(EAP_AKA_NAME, START_EAP_AKA_SERVICE, FAIL_EAP_AKA),
    OPEN_ID(OPEN_ID_NAME, START_OPEN_ID, FAIL_OPEN_ID),
    OAUTH2(OAUTH2_ID_NAME, START_OAUTH2, FAIL_OAUTH2),
    CNB(CELLULAR_NETWORK_BASED_NAME, START_CNB, FAIL_CNB),
    SMS_OTP(SMS_OTP_NAME, START_SMS_OTP, FAIL_SMS_OTP),
    IP_AUTH(IP_AUTH_NAME, START_IP_AUTH, FAIL_IP_AUTH);

    /**
     * This is the display string, for example "Cellular Network Based" for CNB. It is not the
     * constant name returned by Enum.name().
     */
    private String name;
    private int startAuthEvent;
    private int failAuthEvent;

    AuthType(final String name, final int startAuthEvent, int failAuthEvent) {
        this.name = name;
        this.startAuthEvent = startAuthEvent;
        this.failAuthEvent = failAuthEvent;
    }

    /**
     * The getters read the fields of the argument, not of the receiver, so
     * CNB.getFailAuthEvent(EAP_AKA) returns FAIL_EAP_AKA (13).
     */
    public int getFailAuthEvent(AuthType authType) {
        return authType.failAuthEvent;
    }

    public String getName(AuthType authType) {
        return authType.name;
    }

    public int getStartAuthEvent(AuthType authType) {
        return authType.startAuthEvent;
    }
}
