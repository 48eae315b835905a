/*
 * Stores one user preference, both as a Gson object and as a Room table row keyed by id. Most
 * fields come from JSON. capsuleId has no Gson annotations and is set through its setter. equals
 * and hashCode compare id, group, value, state and capsuleId, and ignore actionList and timeStamp,
 * so two rows that differ only in those two fields count as equal.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.user;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.builder.EqualsBuilder;

@Entity
public class Preference {

    /**
     * This is the Room primary key. It is marked NonNull, so a row with a null id cannot be
     * stored.
     */
    @Expose
    @NonNull
    @SerializedName("id")
    @PrimaryKey
    private String id;

    @Expose
    @SerializedName("group")
    private String group;

    @Expose
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("state")
    private String state;

    /**
     * Room cannot store a list of maps directly. StringTypeConverter converts it for the column.
     */
    @Expose
    @TypeConverters({StringTypeConverter.class})
    @SerializedName("actionList")
    private List<Map<String, String>> actionList = null;

    private String capsuleId;

    /**
     * This is left out of equals and hashCode. Two preferences saved at different times with the
     * same other compared fields are still equal.
     */
    @Expose
    @SerializedName("timeStamp")
    private long timeStamp;

    public List<Map<String, String>> getActionList() {
        return actionList;
    }

    public String getCapsuleId() {
        return capsuleId;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getValue() {
        return value;
    }

    public void setActionList(final List<Map<String, String>> actionList) {
        this.actionList = actionList;
    }

    public void setCapsuleId(final String capsuleId) {
        this.capsuleId = capsuleId;
    }

    public void setGroup(final String group) {
        this.group = group;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public void setTimeStamp(final long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * The same object returns true at once, and a non-Preference returns false. EqualsBuilder then
     * treats two null fields as equal, so an id of null on both sides still matches.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Preference)) {
            return false;
        }

        final Preference otherPref = (Preference) o;

        return new EqualsBuilder()
                .append(id, otherPref.id)
                .append(group, otherPref.group)
                .append(value, otherPref.value)
                .append(state, otherPref.state)
                .append(capsuleId, otherPref.capsuleId)
                .isEquals();
    }

    /**
     * This hashes the same five fields that equals compares. That keeps equal objects at equal
     * hashes, which HashSet and HashMap depend on. Any field added to equals must be added here
     * too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, group, value, state, capsuleId);
    }
}
