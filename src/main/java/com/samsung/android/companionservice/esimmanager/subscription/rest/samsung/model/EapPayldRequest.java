/*
 * Request carrying the terminal id and an EAP payload. The AuthGenericRequest fields are filled in
 * by its constructor.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

import androidx.annotation.Nullable;

public class EapPayldRequest extends AuthGenericRequest {
    private String terminal_id;
    private String EAP_PAYLD;

    private EapPayldRequest(String terminalId, String eapPayld) {
        this.terminal_id = terminalId;
        this.EAP_PAYLD = eapPayld;
    }

    /**
     * The terminal id is checked before the payload, so when both are null only the terminal id
     * error is thrown. A null payload is reported under the name imsi_eap.
     */
    public static EapPayldRequest make(@Nullable String terminalId, @Nullable String eapPayld) throws IllegalArgumentException {
        if (terminalId == null) {
            throw new IllegalArgumentException("terminal_id is null");
        } else if (eapPayld != null) {
            return new EapPayldRequest(terminalId, eapPayld);
        } else {
            throw new IllegalArgumentException("imsi_eap is null");
        }
    }

    public String getEap_payld() {
        return this.EAP_PAYLD;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }
}
