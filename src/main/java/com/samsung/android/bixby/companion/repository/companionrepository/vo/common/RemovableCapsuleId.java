/*
 * Room entity and Gson record with the same shape as EnabledCapsuleId, a capsule id paired with a
 * locale. It lives in its own table, which Room names after the class by default, so removable
 * entries are stored apart from enabled ones, one row per capsule and locale.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(primaryKeys = {"capsuleId", "bixbyLocale"})
public class RemovableCapsuleId {
    @NonNull
    @SerializedName("capsuleId")
    @Expose
    private String capsuleId;
    @NonNull
    @SerializedName("bixbyLocale")
    @Expose
    private String bixbyLocale;

    // With no empty constructor, Room builds rows through this one, matching its parameter names
    // to the capsuleId and bixbyLocale fields.
    public RemovableCapsuleId(@NonNull String capsuleId, @NonNull String bixbyLocale) {
        this.capsuleId = capsuleId;
        this.bixbyLocale = bixbyLocale;
    }

    @NonNull
    public String getBixbyLocale() {
        return bixbyLocale;
    }

    @NonNull
    public String getCapsuleId() {
        return capsuleId;
    }

    public void setBixbyLocale(@NonNull String bixbyLocale) {
        this.bixbyLocale = bixbyLocale;
    }

    public void setCapsuleId(@NonNull String capsuleId) {
        this.capsuleId = capsuleId;
    }
}
