/*
 * Carries the two parameters of an initial request, terminal_id and imsi_eap, with imsi_eap
 * annotated with the QueryName IMSI_EAP. The constructor is private, so make is the only way to
 * create one. make rejects a null for either argument with IllegalArgumentException, though empty
 * strings pass.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

public class InitialRequest extends AuthGenericRequest {
    @RequestBase.QueryName("IMSI_EAP")
    private String imsi_eap;
    private String terminal_id;

    private InitialRequest(String terminal_id, String imsi_eap) {
        this.terminal_id = terminal_id;
        this.imsi_eap = imsi_eap;
    }

    /*
      @param imsi_eap "IMSI_EAP", required
      @param terminal_id "terminal_id", required
     */
    public static InitialRequest make(@Nullable String terminal_id, @Nullable String imsi_eap)
            throws IllegalArgumentException {
        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }

        if (imsi_eap == null) {
            throw new IllegalArgumentException("imsi_eap is null");
        }

        return new InitialRequest(terminal_id, imsi_eap);
    }

    public String getImsi_eap() {
        return this.imsi_eap;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }
}
