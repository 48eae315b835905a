/*
 * Room entity and Gson record that pairs a capsule id with a locale. The composite primary key
 * records a capsule once per locale, so a second row with the same pair clashes with the first.
 * Both parts are non-null because primary key columns may not be null.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity(primaryKeys = {"capsuleId", "bixbyLocale"})
public class EnabledCapsuleId {
    @NonNull
    @SerializedName("capsuleId")
    @Expose
    private String capsuleId;
    @NonNull
    @SerializedName("bixbyLocale")
    @Expose
    private String bixbyLocale;

    // With no empty constructor, Room builds rows through this one, matching its parameter names
    // to the fields.
    public EnabledCapsuleId(@NonNull String capsuleId, @NonNull String bixbyLocale) {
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
