/*
 * Holds the fields shared by capsule records: id, name, icon, rating, and the lists of categories,
 * sections and sample utterances. All of them are filled from JSON through Gson's exposed keys.
 * The class carries Room annotations but is not itself an @Entity. The three lists use
 * StringTypeConverter so that a list can be kept in a single column.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base;

import androidx.annotation.NonNull;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;

import java.util.List;

/**
 * The id starts as an empty string, so it is never null unless a caller passes null to a setter or
 * constructor.
 */
public class CapsuleBase{
    @Expose
    @NonNull
    @SerializedName("id")
    private String capsuleId = "";

    @Expose
    @SerializedName("name")
    private String capsuleName;

    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * A primitive float, so a missing starRating key leaves 0.
     */
    @Expose
    @SerializedName("starRating")
    private float starRating;

    /**
     * The list fields start as null rather than empty, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("categories")
    @TypeConverters(StringTypeConverter.class)
    private List<String> category = null;

    @Expose
    @SerializedName("sections")
    @TypeConverters(StringTypeConverter.class)
    private List<String> sections = null;

    @Expose
    @SerializedName("utteranceList")
    @TypeConverters(StringTypeConverter.class)
    private List<String> utteranceList = null;

    public CapsuleBase() {

    }

    /**
     * Sets only the id; the name, icon, rating and lists keep their defaults of null, 0 or null.
     */
    @Ignore
    public CapsuleBase(@NonNull String capsuleId) {
        this.capsuleId = capsuleId;
    }

    @NonNull
    public String getCapsuleId() {
        return capsuleId;
    }

    public String getCapsuleName() {
        return capsuleName;
    }

    public List<String> getCategory() {
        return category;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getSections() {
        return sections;
    }

    public float getStarRating() {
        return starRating;
    }

    public List<String> getUtteranceList() {
        return utteranceList;
    }

    public void setCapsuleId(@NonNull String capsuleId) {
        this.capsuleId = capsuleId;
    }

    public void setCapsuleName(String capsuleName) {
        this.capsuleName = capsuleName;
    }

    public void setCategory(List<String> category) {
        this.category = category;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSections(List<String> sections) {
        this.sections = sections;
    }

    public void setStarRating(float starRating) {
        this.starRating = starRating;
    }

    public void setUtteranceList(List<String> utteranceList) {
        this.utteranceList = utteranceList;
    }
}
