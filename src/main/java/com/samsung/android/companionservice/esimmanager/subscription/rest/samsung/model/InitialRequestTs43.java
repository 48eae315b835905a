/*
 * Has the same shape as InitialRequest but stores the second argument in a field named EAP_ID,
 * without a QueryName annotation. The constructor is private, so only make can create one. make
 * throws IllegalArgumentException when terminal_id or imsi_eap is null and accepts empty strings.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

public class InitialRequestTs43 extends AuthGenericRequest {
    private String terminal_id;
    private String EAP_ID;

    private InitialRequestTs43(String terminal_id, String imsi_eap) {
        this.terminal_id = terminal_id;
        this.EAP_ID = imsi_eap;
    }

    /*
      @param imsi_eap "EAP_ID", required
      @param terminal_id "terminal_id", required
     */
    public static InitialRequestTs43 make(@Nullable String terminal_id, @Nullable String imsi_eap)
            throws IllegalArgumentException {
        if (terminal_id == null) {
            throw new IllegalArgumentException("terminal_id is null");
        }

        if (imsi_eap == null) {
            throw new IllegalArgumentException("imsi_eap is null");
        }

        return new InitialRequestTs43(terminal_id, imsi_eap);
    }

    public String getEAP_ID() {
        return this.EAP_ID;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }
}
