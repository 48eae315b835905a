/*
 * Extends CapsuleBase with card-specific capsule data that Gson fills from JSON and Room persists
 * through its column annotations. Developer is flattened into prefixed columns, and the two
 * device-type lists pass through StringTypeConverter. bixbyLocale, enabled and sectionNames are
 * local-only fields with no JSON key.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.card;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.Developer;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base.CapsuleBase;

import java.util.List;

public class CapsuleForCard extends CapsuleBase {

    @SerializedName("developer")
    @Expose
    @Embedded(prefix = "developer_")
    private Developer developer;

    /**
     * Room cannot store a List directly; StringTypeConverter turns it into a storable value and
     * back.
     */
    @SerializedName("supportedDeviceTypes")
    @Expose
    @TypeConverters({StringTypeConverter.class})
    private List<SupportedDeviceType> mSupportedDeviceTypes;

    @SerializedName("supportedDeviceSubtypes")
    @Expose
    @TypeConverters({StringTypeConverter.class})
    private List<SupportedDeviceType> mSupportedDeviceSubtypes;

    @SerializedName("deviceHints")
    @Expose
    private List<DeviceHintForCard> mDeviceHintsForCard;

    /**
     * The JSON key is 'isBuiltIn' while the field is builtIn, so the Room column name and the JSON
     * key differ.
     */
    @SerializedName("isBuiltIn")
    @Expose
    private boolean builtIn;

    @NonNull
    private String bixbyLocale = "";

    // For capsule enabling
    private boolean enabled = true;

    @Ignore
    private List<String> sectionNames = null;

    @NonNull
    public String getBixbyLocale() {
        return bixbyLocale;
    }

    public Developer getDeveloper() {
        return developer;
    }

    public List<DeviceHintForCard> getDeviceHintsForCard() {
        return mDeviceHintsForCard;
    }

    public List<String> getSectionNames() {
        return sectionNames;
    }

    public List<SupportedDeviceType> getSupportedDeviceSubtypes() {
        return mSupportedDeviceSubtypes;
    }

    public List<SupportedDeviceType> getSupportedDeviceTypes() {
        return mSupportedDeviceTypes;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBixbyLocale(@NonNull String bixbyLocale) {
        this.bixbyLocale = bixbyLocale;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public void setDeveloper(Developer developer) {
        this.developer = developer;
    }

    public void setDeviceHintsForCard(List<DeviceHintForCard> deviceHintsForCard) {
        mDeviceHintsForCard = deviceHintsForCard;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSectionNames(List<String> sectionNames) {
        this.sectionNames = sectionNames;
    }

    public void setSupportedDeviceSubtypes(List<SupportedDeviceType> supportedDeviceSubtypes) {
        mSupportedDeviceSubtypes = supportedDeviceSubtypes;
    }

    public void setSupportedDeviceTypes(List<SupportedDeviceType> supportedDeviceTypes) {
        mSupportedDeviceTypes = supportedDeviceTypes;
    }
}
