/*
 * Models an entry that Gson fills from JSON and Room stores keyed by id. ignoredColumns names
 * every server-mapped column, including those declared here with @ColumnInfo. As a result, the
 * only columns this class adds to the stored row are id and isRead. The schedule, ordering,
 * subtype, tag and target fields exist only in memory after parsing.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base.DeeplinkBase;

import java.util.List;

@Entity(primaryKeys = {"id"}, ignoredColumns = {
        "title",
        "text",
        "imageUrl",
        "detailUrl",
        "startTime",
        "endTime",
        "languageCode",
        "condition",
        "order",
        "subType",
        "subTypeName",
        "subTypeOrder",
        "tag",
        "targetType"
})
public class Feature extends DeeplinkBase {

    // The empty-string default satisfies the non-null primary key until Gson or setId supplies a
    // real id.
    @SerializedName("id")
    @NonNull
    @ColumnInfo(name = "id")
    @Expose
    private String mId = "";

    @SerializedName("languageCode")
    @NonNull
    @ColumnInfo(name = "languageCode")
    @Expose
    private String mLanguageCode = ""; // from server data

    // Primitive, so it reads 0 when startTime is absent. This class fixes no unit for it.
    @SerializedName("startTime")
    @Expose
    @ColumnInfo(name = "startTime")
    private long mStartTime;

    @SerializedName("endTime")
    @Expose
    @ColumnInfo(name = "endTime")
    private long mEndTime;

    // An int that reads 0 when absent, as subTypeOrder does, so an entry with no order ties with
    // any entry whose order is 0.
    @SerializedName("order")
    @Expose
    @ColumnInfo(name = "order")
    private int mOrder;

    @SerializedName("condition")
    @Expose
    @ColumnInfo(name = "condition")
    private List<String> mConditions;

    // The only field here without @SerializedName, set locally through setIsRead, and one of the
    // two columns this class actually stores.
    @ColumnInfo(name = "isRead")
    private boolean mIsRead;

    @SerializedName("subType")
    @Expose
    @ColumnInfo(name = "subType")
    private String mSubTypeId; // subType value in the server.

    @SerializedName("subTypeName")
    @Expose
    @ColumnInfo(name = "subTypeName")
    private String mSubTypeName;

    @SerializedName("subTypeOrder")
    @Expose
    @ColumnInfo(name = "subTypeOrder")
    private int mSubTypeOrder;

    @SerializedName("tag")
    @Expose
    @ColumnInfo(name = "tag")
    private String mTag;

    @SerializedName("targetType")
    @Expose
    @ColumnInfo(name = "targetType")
    private String mTargetType;

    public List<String> getConditions() {
        return mConditions;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public String getId() {
        return mId;
    }

    @NonNull
    public String getLanguageCode() {
        return mLanguageCode;
    }

    public int getOrder() {
        return mOrder;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public String getSubTypeId() {
        return mSubTypeId;
    }

    public String getSubTypeName() {
        return mSubTypeName;
    }

    public int getSubTypeOrder() {
        return mSubTypeOrder;
    }

    public String getTag() {
        return mTag;
    }

    public String getTargetType() {
        return mTargetType;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setConditions(List<String> conditions) {
        mConditions = conditions;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setIsRead(boolean read) {
        mIsRead = read;
    }

    public void setLanguageCode(@NonNull String languageCode) {
        mLanguageCode = languageCode;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setSubTypeId(String subTypeId) {
        mSubTypeId = subTypeId;
    }

    public void setSubTypeName(String subTypeName) {
        mSubTypeName = subTypeName;
    }

    public void setSubTypeOrder(int subTypeOrder) {
        mSubTypeOrder = subTypeOrder;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setTargetType(String targetType) {
        mTargetType = targetType;
    }
}
