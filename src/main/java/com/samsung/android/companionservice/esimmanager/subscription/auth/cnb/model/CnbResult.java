/*
 * Holds the token taken from a CNB second response, filled by SamsungCnbService.extractCnbResult.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.cnb.model;

public class CnbResult {
    private String mToken;

    public String getToken() {
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

}
