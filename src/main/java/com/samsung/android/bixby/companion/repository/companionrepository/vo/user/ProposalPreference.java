/*
 * Stores one preference proposal, both as a Gson object and as a Room table row keyed by id. It
 * also has an iconUrl and a local capsuleName that the JSON does not fill. equals and hashCode
 * cover id, group, value, state, actionList, capsuleId and iconUrl, leaving out timeStamp and
 * capsuleName. Unlike Preference, proposals with different action lists are therefore not equal.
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
public class ProposalPreference {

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

    @Expose
    @SerializedName("timeStamp")
    private long timeStamp;

    /**
     * Room stores this list of maps through StringTypeConverter.
     */
    @TypeConverters({StringTypeConverter.class})
    @Expose
    @SerializedName("actionList")
    private List<Map<String, String>> actionList = null;

    @Expose
    @SerializedName("capsuleId")
    private String capsuleId;

    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;

    /**
     * This has no Gson annotations and no SerializedName, so it is meant to be filled by
     * setCapsuleName. It is still a Room column and is left out of equals and hashCode.
     */
    private String capsuleName;

    public List<Map<String, String>> getActionList() {
        return actionList;
    }

    public String getCapsuleId() {
        return capsuleId;
    }

    public String getCapsuleName() {
        return capsuleName;
    }

    public String getGroup() {
        return group;
    }

    public String getIconUrl() {
        return iconUrl;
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

    public void setCapsuleName(final String s) {
        capsuleName = s;
    }

    public void setGroup(final String group) {
        this.group = group;
    }

    public void setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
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
     * For the list field, EqualsBuilder uses List.equals, which compares element by element, and
     * each map by its entries. So lists are equal only with the same maps in the same order.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProposalPreference)) {
            return false;
        }

        final ProposalPreference otherPref = (ProposalPreference) o;

        return new EqualsBuilder()
                .append(id, otherPref.id)
                .append(group, otherPref.group)
                .append(value, otherPref.value)
                .append(state, otherPref.state)
                .append(actionList, otherPref.actionList)
                .append(capsuleId, otherPref.capsuleId)
                .append(iconUrl, otherPref.iconUrl)
                .isEquals();
    }

    /**
     * This covers the same seven fields as equals, so equal proposals hash alike. Changing the
     * list after the object is placed in a HashSet changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, group, value, state, actionList, capsuleId, iconUrl);
    }
}
