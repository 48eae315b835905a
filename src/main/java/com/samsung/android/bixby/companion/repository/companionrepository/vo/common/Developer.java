/*
 * Holds three strings that Gson fills from the JSON keys id, name and siteUrl and that Room maps
 * to developer_id, developer_name and developer_siteUrl. JSON keys and column names are set
 * separately, so renaming one does not change the other. The getters and setters do no checks.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A capsule's developer. Stored embedded in CapsuleSimple under the developer_ prefix.
 */
public class Developer {
    @SerializedName("id")
    @Expose
    @ColumnInfo(name = "developer_id")
    private String id;

    @SerializedName("name")
    @Expose
    @ColumnInfo(name = "developer_name")
    private String name;

    @SerializedName("siteUrl")
    @Expose
    @ColumnInfo(name = "developer_siteUrl")
    private String siteUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

}
