/*
 * Two-step SMS OTP flow: an initial request, optionally with an MSISDN, then a second request that
 * carries the received code.
 */
package com.samsung.android.companionservice.esimmanager.subscription.auth.smsotp.service;

import com.samsung.android.companionservice.esimmanager.subscription.rest.RestBaseSettable;

public interface SmsOtpService extends RestBaseSettable {
    void initialRequest();
    void initialRequest(String msisdn);
    void secondRequest(String otp);
}
