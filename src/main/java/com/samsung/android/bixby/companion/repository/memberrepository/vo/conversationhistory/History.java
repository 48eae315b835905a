/*
 * Holds one conversation history entry, used both as a Gson model for server JSON and as a Room
 * row in the history table; each field's JSON key and column name are the same string. The ts
 * timestamp is the primary key. Getters return the stored values, except getDeviceType, which
 * trims a prefix, and toString prints only three fields.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity(tableName = "history")
public class History {
    @SerializedName("capsuleIconUrl")
    @ColumnInfo(name = "capsuleIconUrl")
    private String mCapsuleIconUrl;
    @SerializedName("capsuleId")
    @ColumnInfo(name = "capsuleId")
    private String mCapsuleId;
    @SerializedName("capsuleName")
    @ColumnInfo(name = "capsuleName")
    private String mCapsuleName;
    @SerializedName("conversationId")
    @ColumnInfo(name = "conversationId")
    private String mConversationId;
    @SerializedName("deviceLocale")
    @ColumnInfo(name = "deviceLocale")
    private String mDeviceLocale;
    @SerializedName("deviceType")
    @ColumnInfo(name = "deviceType")
    private String mDeviceType;
    @SerializedName("capsuleHidden")
    @ColumnInfo(name = "capsuleHidden")
    private Boolean mIsHiddenCapsule;
    @SerializedName("locationUsed")
    @ColumnInfo(name = "locationUsed")
    private Boolean mLocationUsed;
    @SerializedName(value = "nlg")
    @ColumnInfo(name = "nlg")
    private String mNlg;
    @SerializedName("referenceRequestId")
    @ColumnInfo(name = "referenceRequestId")
    private String mReferenceRequestId;
    @SerializedName("requestId")
    @ColumnInfo(name = "requestId")
    private String mRequestId;
    @SerializedName("svcId")
    @ColumnInfo(name = "svcId")
    private String mServiceId;
    /**
     * As the primary key, ts must be unique per row, so two entries that share a timestamp cannot
     * be stored separately; the 0L default gives a non-null key to an entry parsed without ts.
     */
    @SerializedName("ts")
    @NonNull
    @ColumnInfo(name = "ts")
    @PrimaryKey
    private Long mTimeStamp = 0L;
    @Expose
    @SerializedName("tz")
    @ColumnInfo(name = "tz")
    private String mTimeZone;
    @SerializedName("utterance")
    @ColumnInfo(name = "utterance")
    private String mUtterance;

    public String getCapsuleIconUrl() {
        return mCapsuleIconUrl;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getCapsuleName() {
        return mCapsuleName;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public String getDeviceLocale() {
        return mDeviceLocale;
    }

    /**
     * Returns the text after the first underscore: X_Y gives Y and A_B_C gives B_C. With no
     * underscore, indexOf is -1, so substring(0) returns the whole value; null gives an empty
     * string.
     */
    public String getDeviceType() {
        if (mDeviceType != null) {
            return mDeviceType.substring(mDeviceType.indexOf('_') + 1);
        }

        return "";
    }

    public Boolean getLocationUsed() {
        return mLocationUsed;
    }

    public String getNlg() {
        return mNlg;
    }

    public String getReferenceRequestId() {
        return mReferenceRequestId;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public Long getTimeStamp() {
        return mTimeStamp;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public String getUtterance() {
        return mUtterance;
    }

    /**
     * This is a boxed Boolean, so it is null when capsuleHidden was absent from the JSON or the
     * column, and unboxing it directly would throw.
     */
    public Boolean isHiddenCapsule() {
        return mIsHiddenCapsule;
    }

    public void setCapsuleIconUrl(String capsuleIconUrl) {
        mCapsuleIconUrl = capsuleIconUrl;
    }

    public void setCapsuleId(String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setCapsuleName(String capsuleName) {
        mCapsuleName = capsuleName;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public void setDeviceLocale(String deviceLocale) {
        mDeviceLocale = deviceLocale;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setIsHiddenCapsule(Boolean hiddenCapsule) {
        mIsHiddenCapsule = hiddenCapsule;
    }

    public void setLocationUsed(Boolean locationUsed) {
        mLocationUsed = locationUsed;
    }

    public void setNlg(String nlg) {
        mNlg = nlg;
    }

    public void setReferenceRequestId(String referenceRequestId) {
        mReferenceRequestId = referenceRequestId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }

    /**
     * Room needs a non-null ts when storing, so pass a value here before the entry is saved.
     */
    public void setTimeStamp(Long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public void setTimeZone(String timeZone) {
        mTimeZone = timeZone;
    }

    public void setUtterance(String utterance) {
        mUtterance = utterance;
    }

    /**
     * Uses the default ToStringBuilder style and includes only svcId, deviceType and
     * conversationId, each followed by a newline; null fields print as null, and deviceType
     * appears untrimmed, unlike getDeviceType.
     */
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, null);

        toStringBuilder.append("svcId", mServiceId + "\n");
        toStringBuilder.append("deviceType", mDeviceType + "\n");
        toStringBuilder.append("conversationId", mConversationId + "\n");

        return toStringBuilder.toString();
    }
}
