package com.samsung.android.companionservice.esimmanager.subscription.auth.eapaka.model;

/**
 * The SIM's answer to an AKA challenge: RES with the cipher and integrity keys (CK, IK) after a
 * successful run, or AUTS after a sequence number failure. Absent parts are null.
 */
public class EapAkaResponse {
    private final byte[] ck;
    private final byte[] ik;
    private final byte[] auts;
    private final byte[] res;

    public EapAkaResponse(byte[] ck, byte[] ik, byte[] auts, byte[] res) {
        this.ck = ck;
        this.ik = ik;
        this.auts = auts;
        this.res = res;
    }

    public byte[] getCk() {
        return ck;
    }

    public byte[] getIk() {
        return ik;
    }

    public byte[] getAuts() {
        return auts;
    }

    public byte[] getRes() {
        return res;
    }
}
