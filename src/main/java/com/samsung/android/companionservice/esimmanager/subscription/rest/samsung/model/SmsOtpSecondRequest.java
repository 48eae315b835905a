/*
 * Holds the second SmsOtp request, which is the terminal id and the otp value; make rejects null
 * for either.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

public class SmsOtpSecondRequest extends AuthGenericRequest {
    /**
     * When RequestBase.getQueryMap reads this class, field names become the query keys. This one
     * goes out as upper-case OTP even though its getter is getOtp.
     */
    private String OTP;
    private String terminal_id;

    private SmsOtpSecondRequest(String terminal_id, String otp) {
        this.terminal_id = terminal_id;
        this.OTP = otp;
    }

    public static SmsOtpSecondRequest make(
            @Nullable String terminal_id,
            @Nullable String otp)
            throws IllegalArgumentException {

        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }

        if (otp == null) {
            throw new IllegalArgumentException("otp is null");
        }

        return new SmsOtpSecondRequest(terminal_id, otp);
    }

    public String getOtp() {
        return this.OTP;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }
}
