/*
 * Room entity keyed by capsule id that stores one capsule's common hints and per-device hints, the
 * same fields Gson fills from a JSON response.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.hint;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;

import java.util.List;

/**
 * The table's primary key is the "capsuleId" column below, so it holds one row per capsule id.
 */
@Entity(primaryKeys = ("capsuleId"))
public class DeviceHintList {

    @NonNull
    @ColumnInfo(name = "capsuleId")
    private String mCapsuleId;

    /**
     * CommonHint's fields become columns of this same table, each name prefixed with "common_".
     */
    @SerializedName("commonHintList")
    @Expose
    @Embedded(prefix = "common_")
    private CommonHint mCommonHint;

    @SerializedName("deviceHintList")
    @Expose
    @ColumnInfo(name = "deviceHintList")
    @TypeConverters(StringTypeConverter.class)
    private List<DeviceHint> mDeviceHints;

    @NonNull
    public String getCapsuleId() {
        return mCapsuleId;
    }

    public CommonHint getCommonHint() {
        return mCommonHint;
    }

    public List<DeviceHint> getDeviceHints() {
        return mDeviceHints;
    }

    public void setCapsuleId(@NonNull String capsuleId) {
        mCapsuleId = capsuleId;
    }

    public void setCommonHint(CommonHint commonHint) {
        mCommonHint = commonHint;
    }

    public void setDeviceHints(List<DeviceHint> deviceHints) {
        mDeviceHints = deviceHints;
    }
}
