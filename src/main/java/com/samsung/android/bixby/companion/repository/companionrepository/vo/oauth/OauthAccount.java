/*
 * Describes one OAuth account entry that Gson maps from JSON: its capsule id, display name and
 * icon, whether it uses samsungAccountLinking, and which providers are linked or unlinked. It is a
 * plain bean with no logic, and each field is reached only through its getter and setter.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.oauth;

import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;

import java.util.List;

public class OauthAccount {

    @Expose
    @SerializedName("capsuleId")
    private String capsuleId;

    @Expose
    @SerializedName("displayName")
    private String displayName;

    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;

    @Expose
    @TypeConverters(StringTypeConverter.class)
    @SerializedName("linkedProviders")
    private List<String> linkedProviders = null;

    /**
     * This is a boxed Boolean, so it stays null when the key is absent.
     */
    @Expose
    @SerializedName("samsungAccountLinking")
    private Boolean samsungAccountLinking;

    @Expose
    @SerializedName("unlinkedProviders")
    private List<UnlinkedProviders> unlinkedProviders = null;

    public String getCapsuleId() {
        return capsuleId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getLinkedProviders() {
        return linkedProviders;
    }

    public Boolean getSamsungAccountLinking() {
        return samsungAccountLinking;
    }

    public List<UnlinkedProviders> getUnlinkedProviders() {
        return unlinkedProviders;
    }

    public void setCapsuleId(String capsuleId) {
        this.capsuleId = capsuleId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkedProviders(List<String> linkedProviders) {
        this.linkedProviders = linkedProviders;
    }

    public void setSamsungAccountLinking(Boolean samsungAccountLinking) {
        this.samsungAccountLinking = samsungAccountLinking;
    }

    public void setUnlinkedProviders(List<UnlinkedProviders> unlinkedProviders) {
        this.unlinkedProviders = unlinkedProviders;
    }
}
