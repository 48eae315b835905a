/*
 * Holds one activity record that Gson maps from JSON keys and Room stores as a table row keyed by
 * id. Most fields are exposed and named for Gson, but requestId and capsuleName have no @Expose or
 * @SerializedName. equals and hashCode compare a fixed set of twelve fields. They leave out
 * requestId, terminationCause, lastRefreshTIme and capsuleName, so records that differ only in
 * those count as equal.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.activity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Entity
public class TransActivity {

    /**
     * As the Room primary key this must be non-null and unique among stored rows.
     */
    @NonNull
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("layoutId")
    private String layoutId;

    /**
     * Stored and compared as a raw long with no unit conversion; a missing JSON key leaves it at
     * 0, since Gson builds the object through the implicit no-arg constructor.
     */
    @Expose
    @SerializedName("expireTime")
    private long expireTime;

    @Expose
    @SerializedName("capsuleId")
    private String capsuleId;

    @Expose
    @SerializedName("createTime")
    private long createTime;

    @Expose
    @SerializedName("messages")
    private String messages;

    @Expose
    @SerializedName("time")
    private long time;

    private String requestId;

    @Expose
    @SerializedName("terminationCause")
    private String terminationCause;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("backgroundUrl")
    private String backgroundUrl;

    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;

    @Expose
    @SerializedName("primary")
    private String primary;

    @Expose
    @SerializedName("secondary")
    private String secondary;

    /**
     * The key string must keep this exact casing to match incoming JSON; renaming the field also
     * renames its Room column.
     */
    @Expose
    @SerializedName("lastRefreshTIme")
    private long lastRefreshTIme;

    private String capsuleName;

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCapsuleId() {
        return capsuleId;
    }

    public String getCapsuleName() {
        return capsuleName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public long getLastRefreshTIme() {
        return lastRefreshTIme;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public String getMessages() {
        return messages;
    }

    public String getPrimary() {
        return primary;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getState() {
        return state;
    }

    public String getTerminationCause() {
        return terminationCause;
    }

    public long getTime() {
        return time;
    }

    public void setLastRefreshTIme(long lastRefreshTIme) {
        this.lastRefreshTIme = lastRefreshTIme;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCapsuleId(String capsuleId) {
        this.capsuleId = capsuleId;
    }

    public void setCapsuleName(String capsuleName) {
        this.capsuleName = capsuleName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTerminationCause(String terminationCause) {
        this.terminationCause = terminationCause;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Hashes exactly the fields that equals compares; when adding a field to one, add it to the
     * other, or equal objects may get different hashes and misbehave in hash-based collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, layoutId, expireTime, capsuleId, createTime, messages, time,
                state, backgroundUrl, iconUrl, primary, secondary);
    }

    /**
     * Checks identity first, then type, then the twelve fields. Strings go through Objects.equals,
     * which treats two nulls as equal, and the three long times use ==. For example, two records
     * alike except for lastRefreshTIme 100 versus 200 return true.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // A subclass instance passes this check, so equality follows only the shared fields.
        if (!(obj instanceof TransActivity)) {
            return false;
        } else {
            TransActivity transActivity = (TransActivity) obj;
            if (Objects.equals(this.id, transActivity.id) && Objects.equals(this.layoutId, transActivity.layoutId)
                    && this.expireTime == transActivity.expireTime
                    && Objects.equals(this.capsuleId, transActivity.capsuleId)
                    && this.createTime == transActivity.createTime
                    && Objects.equals(this.messages, transActivity.messages)
                    && this.time == transActivity.time
                    && Objects.equals(this.state, transActivity.state)
                    && Objects.equals(this.backgroundUrl, transActivity.backgroundUrl)
                    && Objects.equals(this.iconUrl, transActivity.iconUrl)
                    && Objects.equals(this.primary, transActivity.primary)
                    && Objects.equals(this.secondary, transActivity.secondary)) {
                return true;
            } else {
                return false;
            }
        }
    }
}
