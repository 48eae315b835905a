/*
 * Wrapper around a list of createtwinningrelation TwinningRelation objects. The list is set
 * through the constructor or setter and mapped by Gson to the JSON key twinningRelation.
 */
package com.samsung.android.numbersync.restapimanager.gettwinningrelations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.numbersync.restapimanager.createtwinningrelation.datamodels.TwinningRelation;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of Twinning Relations
 */
@SuppressWarnings("unused")
public class TwinningRelationList implements Serializable {

    /**
     * The Java name is plural but the JSON key is singular, so the mapping depends on
     * SerializedName.
     */
    @Expose
    @SerializedName("twinningRelation")
    private List<TwinningRelation> twinningRelations;

    /**
     * Stores the given list reference as it is, so later changes to that list show through the
     * getter.
     */
    public TwinningRelationList(final List<TwinningRelation> twinningRelations) {
        this.twinningRelations = twinningRelations;
    }

    public List<TwinningRelation> getTwinningRelations() {
        return twinningRelations;
    }

    public void setTwinningRelations(final List<TwinningRelation> twinningRelations) {
        this.twinningRelations = twinningRelations;
    }
}
