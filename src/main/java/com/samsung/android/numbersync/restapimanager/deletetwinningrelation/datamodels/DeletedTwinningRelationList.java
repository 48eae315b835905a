/*
 * Middle layer of the delete response: Gson fills the twinningRelation JSON array with
 * TwinningRelation objects from this package.
 */
package com.samsung.android.numbersync.restapimanager.deletetwinningrelation.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the deleted TwinningRelation instance
 *
 */
@SuppressWarnings("unused")
public class DeletedTwinningRelationList implements Serializable {

    /**
     * The JSON key is singular but names an array. The field is null when the key is absent and an
     * empty list when the array is empty.
     */
    @Expose
    @SerializedName("twinningRelation")
    private List<TwinningRelation> twinningRelation;

    public List<TwinningRelation> getTwinningRelation() {
        return twinningRelation;
    }

    public void setTwinningRelation(final List<TwinningRelation> twinningRelation) {
        this.twinningRelation = twinningRelation;
    }
}
