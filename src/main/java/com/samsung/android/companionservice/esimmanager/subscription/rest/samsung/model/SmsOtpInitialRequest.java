/*
 * Holds the fields of the first SmsOtp request. make requires terminal_id, and the constructor
 * adds the stored auth token from PreferenceHelper and a fixed SMS_port of 0. The IMSI value sits
 * in two fields. Their version annotations send it under a lower-case key up to 1.13 and an
 * upper-case key from 1.14.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

import com.samsung.android.companionservice.esimmanager.subscription.util.PreferenceHelper;

public class SmsOtpInitialRequest extends AuthGenericRequest {

    /**
     * Example with RequestBase.getQueryMap: at version 1.13 only imsi passes, and at 1.14 only
     * IMSI does. make takes the two values separately, so the caller decides what each one
     * carries.
     */
    @RequestBase.Maximum("1.13")
    private String imsi;
    @RequestBase.Minimum("1.14")
    private String IMSI;
    private Integer SMS_port;
    private String terminal_id;
    private String token;
    private String msisdn;

    private SmsOtpInitialRequest(String terminal_id, String imsi, String IMSI, String msisdn) {
        this.terminal_id = terminal_id;
        this.imsi = imsi;
        this.IMSI = IMSI;
        // The token is read once, when the request is built, so a token saved later doesn't reach
        // this object.
        this.token = PreferenceHelper.getAuthToken();
        this.SMS_port = 0;
        this.msisdn = msisdn;
    }

    public static SmsOtpInitialRequest make(
            @Nullable String terminal_id,
            String imsi, String IMSI, String msisdn)
            throws IllegalArgumentException {

        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }

        return new SmsOtpInitialRequest(terminal_id, imsi, IMSI, msisdn);
    }

    public String getIMSI() {
        return this.IMSI;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getMsisdn() {
        return this.msisdn;
    }

    public Integer getSMS_port() {
        return this.SMS_port;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }

    public String getToken() {
        return this.token;
    }


}
