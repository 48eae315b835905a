/*
 * Carries the terminal id and the IMSI for the CNB second step. The AuthGenericRequest fields are
 * added on top of these when the request is constructed.
 */
package com.samsung.android.companionservice.esimmanager.subscription.rest.samsung.model;

public class CnbSecondRequest extends AuthGenericRequest {
    private String terminal_id;
    /**
     * The IMSI is held twice: the lowercase field is tagged up to 1.13 and the uppercase one from
     * 1.14. make sets each from its own argument.
     */
    @Maximum("1.13")
    private String imsi;
    @Minimum("1.14")
    private String IMSI;

    private CnbSecondRequest(String terminal_id, String imsi, String IMSI) {
        this.terminal_id = terminal_id;
        this.imsi = imsi;
        this.IMSI = IMSI;
    }

    public static CnbSecondRequest make(String terminal_id, String imsi, String IMSI) {
        return new CnbSecondRequest(terminal_id, imsi, IMSI);
    }

    public String getIMSI() {
        return this.IMSI;
    }

    public String getImsi() {
        return this.imsi;
    }

    public String getTerminal_id() {
        return this.terminal_id;
    }
}
