/*
 * Holds one category of a category list response: its id, name, sample utterances and two lists of
 * its capsules. Gson fills each field from the key in its @SerializedName, and every field also
 * carries @Expose, so it stays in even when Gson is set to keep only exposed fields. toString
 * prints just the id and the name, in a labelled layout built by hand on a commons-lang
 * ToStringBuilder.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.vo.capsule.service.CapsuleDisplayItem;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Category {

    @Expose
    @SerializedName("capsuleDisplayList")
    private List<CapsuleDisplayItem> capsuleDisplayList;

    /**
     * Unlike the other fields, this one has no setter in this class, so only deserialization fills
     * it.
     */
    @Expose
    @SerializedName("capsuleSimpleList")
    private List<CapsuleSimple> capsuleSimpleList;

    @Expose
    @SerializedName("categoryId")
    private String categoryId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("utteranceList")
    private List<String> utteranceList;

    public List<CapsuleDisplayItem> getCapsuleDisplayList() {
        return capsuleDisplayList;
    }

    public List<CapsuleSimple> getCapsuleSimpleList() {
        return capsuleSimpleList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public List<String> getUtteranceList() {
        return utteranceList;
    }

    public void setCapsuleDisplayList(List<CapsuleDisplayItem> capsuleDisplayList) {
        this.capsuleDisplayList = capsuleDisplayList;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUtteranceList(List<String> utteranceList) {
        this.utteranceList = utteranceList;
    }

    /**
     * Passing null as the style makes ToStringBuilder use its default style. The builder writes
     * that style's start, the class name and identity hash, at construction, and builder.toString
     * adds the closing end.
     */
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, null);
        ToStringStyle style = toStringBuilder.getStyle();
        StringBuffer buffer = toStringBuilder.getStringBuffer();
        // Labels and values are appended as plain values, without field names
        style.append(buffer, null, "\ncategoryId:\t", null);
        // A null categoryId or name is written as the style's null text instead of throwing.
        style.append(buffer, null, categoryId, null);
        style.append(buffer, null, "\nname:\t", null);
        style.append(buffer, null, name, null);
        return toStringBuilder.toString();
    }
}
