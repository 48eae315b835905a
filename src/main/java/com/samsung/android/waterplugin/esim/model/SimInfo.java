/*
 * Holds one SIM's id, name, number, MCC, MNC and icon. Every field is assigned once in the
 * constructor and only read back through getters, stored exactly as passed with no checks.
 */
package com.samsung.android.waterplugin.esim.model;

import android.graphics.Bitmap;

public class SimInfo {
    private Bitmap mIcon;
    private String mMcc;
    private String mMnc;
    private String mSimId;
    private String mSimName;
    private String mSimNumber;

    /**
     * Any argument may be null; it is stored as given and returned unchanged by its getter.
     */
    public SimInfo(String simId, String simName, String simNumber, String mcc, String mnc, Bitmap icon) {
        this.mSimId = simId;
        this.mSimName = simName;
        this.mSimNumber = simNumber;
        this.mMcc = mcc;
        this.mMnc = mnc;
        this.mIcon = icon;
    }

    public Bitmap getIcon() {
        return this.mIcon;
    }

    public String getMcc() {
        return this.mMcc;
    }

    public String getMnc() {
        return this.mMnc;
    }

    public String getSimId() {
        return this.mSimId;
    }

    public String getSimName() {
        return this.mSimName;
    }

    public String getSimNumber() {
        return this.mSimNumber;
    }
}
