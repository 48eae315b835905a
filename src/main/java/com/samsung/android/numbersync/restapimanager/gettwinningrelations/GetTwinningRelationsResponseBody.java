/*
 * Response body for the lookup calls in TwinningApiServiceInterface (all relations, by CTN, by
 * ICCID, by id and status). Gson reads the twinningRelation array into TwinningRelation objects
 * from the createtwinningrelation datamodels package.
 */
package com.samsung.android.numbersync.restapimanager.gettwinningrelations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;

import java.io.Serializable;
import java.util.List;

/**
 *  Model representing the Response Body of a /getTwinningRelations endpoint
 *
 */
@SuppressWarnings("unused")
public class GetTwinningRelationsResponseBody implements Serializable {
    /**
     * The explicit null matches Java's default, and the field stays null when the key is absent.
     */
    @Expose
    @SerializedName("twinningRelation")
    private List<TwinningRelation> twinningRelation = null;

    public List<TwinningRelation> getTwinningRelation() {
        return twinningRelation;
    }

    public void setTwinningRelation(final List<TwinningRelation> twinningRelation) {
        this.twinningRelation = twinningRelation;
    }
}
