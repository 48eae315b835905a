/*
 * Describes a capsule in short form, serving both as a Gson target for JSON and as a Room entity
 * keyed by capsuleId together with bixbyLocale, so one capsule can have one row per locale. The
 * id, name, icon, category, sections, utterances and rating are inherited from CapsuleBase. This
 * class adds the locale, built-in and enabled flags, the developer, and the device type lists.
 * Room builds rows through the empty constructor and the setters, while other code can use the
 * three-argument constructor.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.base.CapsuleBase;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

@Entity(primaryKeys = {"capsuleId", "bixbyLocale"})
public class CapsuleSimple extends CapsuleBase {
    // Defaults to the empty string because it is part of the non-null primary key. It has no
    // @SerializedName and is filled through the constructor or setBixbyLocale.
    @NonNull
    private String bixbyLocale = "";
    @SerializedName("isBuiltIn")
    @Expose
    private boolean builtIn;
    // Stored in the same row rather than in a table of its own, with each Developer column
    // prefixed developer_.
    @SerializedName("developer")
    @Embedded(prefix = "developer_")
    @Expose
    private Developer developer;
    // Starts true, so an object made through the empty constructor, by Room or by Gson, counts as
    // enabled until setEnabled changes it.
    private boolean enabled = true;
    // Not persisted by Room, and it stays null until setSectionNames is called.
    @Ignore
    private List<String> sectionNames = null;

    // Room cannot store a List directly, so it stores each list in one column through
    // StringTypeConverter.
    @SerializedName("supportedDeviceTypes")
    @Expose
    @TypeConverters(StringTypeConverter.class)
    private List<SupportedDeviceType> mSupportedDeviceTypes;

    @SerializedName("supportedDeviceSubtypes")
    @Expose
    @TypeConverters(StringTypeConverter.class)
    private List<SupportedDeviceType> mSupportedDeviceSubtypes;



    public CapsuleSimple() {
        // empty constructor required by Room.
    }

    // The @Ignore hides this constructor from Room, which leaves the empty constructor as the one
    // Room uses.
    @Ignore
    public CapsuleSimple(@NonNull String capsuleId, String bixbyLocale, boolean enabled) {
        super(capsuleId);
        this.bixbyLocale = bixbyLocale;
        this.enabled = enabled;
    }

    @NonNull
    public String getBixbyLocale() {
        return bixbyLocale;
    }

    public Developer getDeveloper() {
        return developer;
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

    @Override
    public String toString() {
        // starRating and builtIn go through the style's primitive overloads, so a rating of 4.5
        // adds starRating=4.5 after the object fields.
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, null);
        toStringBuilder.append("capsuleId", getCapsuleId());
        toStringBuilder.append("capsuleName", getCapsuleName());
        toStringBuilder.append("iconUrl", getIconUrl());
        toStringBuilder.append("category", getCategory());
        toStringBuilder.append("sections", getSections());
        toStringBuilder.append("developer", getDeveloper());
        toStringBuilder.append("utteranceList", getUtteranceList());
        float starRating = getStarRating();
        toStringBuilder.getStyle().append(toStringBuilder.getStringBuffer(), "starRating", starRating);
        toStringBuilder.getStyle().append(toStringBuilder.getStringBuffer(), "builtIn", isBuiltIn());

        return(toStringBuilder.toString());
    }
}
