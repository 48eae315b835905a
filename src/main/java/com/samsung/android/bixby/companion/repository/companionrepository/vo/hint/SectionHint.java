/*
 * Room entity for one hint section, keyed by section id, holding its name, icon URL and a list of
 * capsule hints. Each Gson key matches its Room column name, so the JSON and the table use the
 * same names.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;

import java.util.List;

@Entity(primaryKeys = ("sectionId"))
public class SectionHint {
    /**
     * The capsule hints are kept in one column through StringTypeConverter rather than in a table
     * of their own.
     */
    @SerializedName("capsuleHintList")
    @Expose
    @ColumnInfo(name = "capsuleHintList")
    @TypeConverters(StringTypeConverter.class)
    private List<CapsuleHint> mCapsuleHintList;

    @SerializedName("iconUrl")
    @Expose
    @ColumnInfo(name = "iconUrl")
    private String mIconUrl;

    /**
     * Room requires the primary key to be non-null, so a section whose JSON lacks "sectionId"
     * cannot be inserted.
     */
    @SerializedName("sectionId")
    @Expose
    @ColumnInfo(name = "sectionId")
    @NonNull
    private String mSectionId;

    @SerializedName("name")
    @Expose
    @ColumnInfo(name = "name")
    private String mSectionName;


    public List<CapsuleHint> getCapsuleHintList() {
        return mCapsuleHintList;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    /**
     * Unique identifier of the section
     * @return section identifier
     */
    @NonNull
    public String getSectionId() {
        return mSectionId;
    }

    public String getSectionName() {
        return mSectionName;
    }

    public void setCapsuleHintList(List<CapsuleHint> capsuleHintList) {
        mCapsuleHintList = capsuleHintList;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setSectionId(@NonNull String sectionId) {
        mSectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        mSectionName = sectionName;
    }
}
