/*
 * Holds one staff pick group, both as a Gson model of the server response and as a Room table row.
 * Gson fills the ids, the title and the capsule list, but the locale has no @Expose or
 * @SerializedName, so a caller sets it through setBixbyLocale. equals, hashCode and toString all
 * use the other four fields and leave the locale out.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.CapsuleSimple;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Room builds a composite primary key from these three columns, so rows with the same group and id
 * can exist side by side in different locales.
 */
@Entity(primaryKeys = {"groupId", "id", "bixbyLocale"})
public class StaffPick {

    // The @TypeConverters entry makes Room store this list through StringTypeConverter, since Room
    // has no built-in column type for a list.
    @Expose
    @SerializedName("capsuleSimpleList")
    @TypeConverters(StringTypeConverter.class)
    private List<CapsuleSimple> capsuleSimpleList;

    @Expose
    @SerializedName("groupId")
    @NonNull
    private String groupId;

    @Expose
    @SerializedName("id")
    @NonNull
    private String id;

    // With no @Expose, this field is skipped by a Gson set to keep only exposed fields. As part of
    // the primary key it cannot be null when Room stores the row.
    @NonNull
    private String bixbyLocale;

    @Expose
    @SerializedName("title")
    private String title;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StaffPick staffPick = (StaffPick) obj;
        // Compares group id, id, title and capsule list but not bixbyLocale, so two rows that
        // differ only by locale are equal here. The getClass check means a subclass instance never
        // matches.
        return Objects.equals(this.groupId, staffPick.groupId) && Objects.equals(this.id, staffPick.id) && Objects.equals(this.title, staffPick.title) && Objects.equals(this.capsuleSimpleList, staffPick.capsuleSimpleList);
    }

    @NonNull
    public String getBixbyLocale() {
        return bixbyLocale;
    }

    public List<CapsuleSimple> getCapsuleSimpleList() {
        return capsuleSimpleList;
    }

    @NonNull
    public String getGroupId() {
        return groupId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Appends the same four fields that equals compares, in a fixed order, so equal objects
        // yield equal hash codes.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.groupId);
        hashCodeBuilder.append(this.id);
        hashCodeBuilder.append(this.title);
        hashCodeBuilder.append(this.capsuleSimpleList);
        return hashCodeBuilder.toHashCode();
    }

    public void setBixbyLocale(@NonNull String bixbyLocale) {
        this.bixbyLocale = bixbyLocale;
    }

    public void setCapsuleSimpleList(List<CapsuleSimple> capsuleSimpleList) {
        this.capsuleSimpleList = capsuleSimpleList;
    }

    public void setGroupId(@NonNull String groupId) {
        this.groupId = groupId;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, null);
        toStringBuilder.append("groupId", this.groupId);
        toStringBuilder.append("id", this.id);
        toStringBuilder.append("title", this.title);
        toStringBuilder.append("capsuleSimpleList", this.capsuleSimpleList);
        return toStringBuilder.toString();
    }
}
