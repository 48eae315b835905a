/*
 * Response model for the delete call's body. Gson reads the JSON key deletedTwinningRelationList
 * into a nested DeletedTwinningRelationList, and that object holds the list of deleted
 * TwinningRelation entries.
 */
package com.samsung.android.numbersync.restapimanager.deletetwinningrelation.apimodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.numbersync.restapimanager.deletetwinningrelation.datamodels.DeletedTwinningRelationList;

import java.io.Serializable;

/**
 *  Model representing the Response Body of a /deleteTwinningRelation endpoint
 *
 */

@SuppressWarnings("unused")
public class DeleteTwinningRelationResponseBody implements Serializable {
    /**
     * Left null when the JSON has no deletedTwinningRelationList key, so check it before reading
     * the nested list.
     */
    @Expose
    @SerializedName("deletedTwinningRelationList")
    private DeletedTwinningRelationList deletedTwinningRelationList;

    public DeletedTwinningRelationList getDeletedTwinningRelationList() {
        return deletedTwinningRelationList;
    }

    public void setDeletedTwinningRelationList(final DeletedTwinningRelationList deletedTwinningRelationList) {
        this.deletedTwinningRelationList = deletedTwinningRelationList;
    }
}
