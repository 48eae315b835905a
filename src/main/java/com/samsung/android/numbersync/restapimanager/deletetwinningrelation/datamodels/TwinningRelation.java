/*
 * Record for one twinning relation in delete responses. Gson maps four string keys (id,
 * primaryAddress, secondaryAddress, secondaryDeviceICCID) onto fields, and the setters let code
 * build one by hand. It is the element type of DeletedTwinningRelationList and the result type of
 * deleteTwinningRelation in TwinningApiServiceInterface.
 */
package com.samsung.android.numbersync.restapimanager.deletetwinningrelation.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents a TwinningRelation instance created in the datamodels package
 *
 */
@SuppressWarnings("unused")
public class TwinningRelation implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("primaryAddress")
    private String primaryAddress;

    @Expose
    @SerializedName("secondaryAddress")
    private String secondaryAddress;

    /**
     * The Java field can be renamed, but the SerializedName value must match the server's key,
     * with ICCID in capitals.
     */
    @Expose
    @SerializedName("secondaryDeviceICCID")
    private String secondaryDeviceICCID;

    public String getId() {
        return id;
    }

    public String getPrimaryAddress() {
        return primaryAddress;
    }

    public String getSecondaryAddress() {
        return secondaryAddress;
    }

    public String getSecondaryDeviceICCID() {
        return secondaryDeviceICCID;
    }

    /**
     * Returns this same instance, not a copy, so changes made through it alter this object.
     */
    public TwinningRelation getTwinningRelation() {
        return this;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setPrimaryAddress(final String primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    public void setSecondaryAddress(final String secondaryAddress) {
        this.secondaryAddress = secondaryAddress;
    }

    public void setSecondaryDeviceICCID(final String secondaryDeviceICCID) {
        this.secondaryDeviceICCID = secondaryDeviceICCID;
    }
}
