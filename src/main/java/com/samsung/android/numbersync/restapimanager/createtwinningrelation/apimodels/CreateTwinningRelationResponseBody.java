/*
 * Response body for creating a twinning relation: Gson reads the nested TwinningRelation from the
 * JSON key twinningRelation, and getTwinningRelation returns that same object, not a copy.
 */
package com.samsung.android.numbersync.restapimanager.createtwinningrelation.apimodels;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;

import java.io.Serializable;

public class CreateTwinningRelationResponseBody implements Serializable {

    @SerializedName("twinningRelation")
    @Expose
    private TwinningRelation twinningRelation;

    public CreateTwinningRelationResponseBody(TwinningRelation twinningRelation) {
        this.twinningRelation = twinningRelation;
    }

    @NonNull
    public TwinningRelation getTwinningRelation() {
        return twinningRelation;
    }
 
}
