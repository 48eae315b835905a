/*
 * Describes one twinning relation as exchanged with the REST API: its id, display name, status,
 * primary and secondary addresses, a notification flag and a list of tokens. Gson maps each field
 * by its SerializedName. The same data can be changed through plain setters or through with*
 * methods that modify this object and return it for chaining.
 */
package com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TwinningRelation implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * This is a boxed Boolean, so a response that omits isPrimaryNotified leaves it null rather
     * than false; unboxing that null from getIsPrimaryNotified would throw NullPointerException.
     */
    @SerializedName("isPrimaryNotified")
    @Expose
    public Boolean isPrimaryNotified;
    @SerializedName("primaryAddress")
    @Expose
    public String primaryAddress;
    @SerializedName("secondaryAddress")
    @Expose
    public String secondaryAddress;
    /**
     * The JSON key and the accessor names use the singular token; only the constructor and
     * setToken change the list, as there is no with* variant for it.
     */
    @SerializedName("token")
    @Expose
    private List<TwinningToken> tokens;

    public TwinningRelation(String id, String name, String status, Boolean isPrimaryNotified, String primaryAddress, String secondaryAddress, TwinningRelationActivationCode twinningRelationActivationCode,
    List<TwinningToken> tokens) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.isPrimaryNotified = isPrimaryNotified;
        this.primaryAddress = primaryAddress;
        this.secondaryAddress = secondaryAddress;
        this.tokens = tokens;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public Boolean getIsPrimaryNotified() {
        return isPrimaryNotified;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryAddress() {
        return primaryAddress;
    }

    public String getSecondaryAddress() {
        return secondaryAddress;
    }

    public String getStatus() {
        return status;
    }

    public List<TwinningToken> getToken() {
        return tokens;
    }
    /**
     * Returns this instance itself rather than a nested or copied object.
     */
    @NonNull
    public TwinningRelation getTwinningRelation() {
        return this;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPrimaryNotified(Boolean isPrimaryNotified) {
        this.isPrimaryNotified = isPrimaryNotified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryAddress(String primaryAddress) {
        this.primaryAddress = primaryAddress;
    }

    public void setSecondaryAddress(String secondaryAddress) {
        this.secondaryAddress = secondaryAddress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToken(List<TwinningToken> tokens) {
        this.tokens = tokens;
    }

    /**
     * For example, withId("a").withStatus("b") sets both fields on this one object and returns it.
     */
    @NonNull
    public TwinningRelation withId(String id) {
        this.id = id;
        return this;
    }

    @NonNull
    public TwinningRelation withIsPrimaryNotified(Boolean isPrimaryNotified) {
        this.isPrimaryNotified = isPrimaryNotified;
        return this;
    }

    @NonNull
    public TwinningRelation withName(String name) {
        this.name = name;
        return this;
    }

    @NonNull
    public TwinningRelation withPrimaryAddress(String primaryAddress) {
        this.primaryAddress = primaryAddress;
        return this;
    }

    @NonNull
    public TwinningRelation withSecondaryAddress(String secondaryAddress) {
        this.secondaryAddress = secondaryAddress;
        return this;
    }

    @NonNull
    public TwinningRelation withStatus(String status) {
        this.status = status;
        return this;
    }
}
