/*
 * Holds the id, number, MCC, MNC and icon of one SIM as plain fields. Unlike ProfileInfo, it
 * stores MCC and MNC separately with no PLMN splitting.
 */
package com.samsung.android.companionservice.esim.model;

import android.graphics.Bitmap;

public class SimInfo {
    /**
     * May be null, since the empty constructor sets it so and the other constructor stores
     * whatever it receives, so callers of getIcon must check.
     */
    private Bitmap mIcon;
    private String mMcc;
    private String mMnc;
    private String mSimId;
    private String mSimNumber;

    //Constructor for empty sim.
    public SimInfo() {
        this.mSimId = "";
        this.mSimNumber = "";
        this.mMcc = "";
        this.mMnc = "";
        this.mIcon = null;
    }

    /**
     * Stores each argument as given, without null or format checks.
     */
    public SimInfo(String mSimId, String mSimNumber, String mMcc, String mMnc, Bitmap mIcon) {
        this.mSimId = mSimId;
        this.mSimNumber = mSimNumber;
        this.mMcc = mMcc;
        this.mMnc = mMnc;
        this.mIcon = mIcon;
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

    public String getSimNumber() {
        return this.mSimNumber;
    }

    public void setIcon(Bitmap mIcon) {
        this.mIcon = mIcon;
    }

    public void setMcc(String mcc) {
        this.mMcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mMnc = mnc;
    }
}
