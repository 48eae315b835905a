/*
 * Holds one section entry that is filled from JSON through Gson and stored as a Room row. The
 * section id, name and four icon URLs come from JSON keys of the same names. The locale and type
 * have no JSON mapping and are set through their setters. equals and hashCode both cover all eight
 * values, so two sections match only when every stored column matches.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A row is identified by sectionId, bixbyLocale and type together, so one sectionId can be stored
 * once for each locale and type pair.
 */
@Entity(primaryKeys = {"sectionId", "bixbyLocale", "type"} )
public class Section {

    @Expose
    @SerializedName("sectionId")
    @NonNull
    @ColumnInfo(name ="sectionId")
    private String mSectionId = "";

    @Expose
    @SerializedName("name")
    @ColumnInfo(name ="name")
    private String mName = "";

    @Expose
    @SerializedName("iconUrl")
    @ColumnInfo(name ="iconUrl")
    private String mIconUrl = "";

    @Expose
    @SerializedName("lightIconUrl")
    @ColumnInfo(name ="lightIconUrl")
    private String mLightIconUrl = "";

    @Expose
    @SerializedName("darkIconUrl")
    @ColumnInfo(name ="darkIconUrl")
    private String mDarkIconUrl = "";

    @Expose
    @SerializedName("selectedIconUrl")
    @ColumnInfo(name ="selectedIconUrl")
    private String mSelectedIconUrl = "";

    // This field has no @Expose or @SerializedName, so it is not read from the JSON keys used
    // above. It stays at its empty default until setBixbyLocale is called, and the empty default
    // keeps the non-null key column non-null.
    @NonNull
    @ColumnInfo(name ="bixbyLocale")
    private String mBixbyLocale = "";

    // Like the locale, this field has no JSON mapping and is 0 until setType is called. It is
    // still part of the primary key.
    @ColumnInfo(name ="type")
    private int mType;

    // Each string is compared by calling equals on this object's value. A null value in o gives
    // false, but a null value in this object throws NullPointerException. Any object that is not a
    // Section, including null, returns false before any getter runs.
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof  Section)) return false;
        Section s = (Section) o;
        return (this.getSectionId().equals(s.getSectionId()) &&
                this.getName().equals(s.getName()) &&
                this.getIconUrl().equals(s.getIconUrl()) &&
                this.getLightIconUrl().equals(s.getLightIconUrl()) &&
                this.getDarkIconUrl().equals(s.getDarkIconUrl()) &&
                this.getSelectedIconUrl().equals(s.getSelectedIconUrl()) &&
                this.getBixbyLocale().equals(s.getBixbyLocale()) &&
                this.getType() == s.getType());
    }

    @NonNull
    public String getBixbyLocale() { return mBixbyLocale; }
    public String getDarkIconUrl() { return mDarkIconUrl; }
    public String getIconUrl() { return mIconUrl; }
    public String getLightIconUrl() { return mLightIconUrl; }
    public String getName() { return mName; }
    @NonNull
    public String getSectionId() { return mSectionId; }
    public String getSelectedIconUrl() { return mSelectedIconUrl; }
    public int getType() { return mType; }

    // Hashes the same eight values that equals compares, so equal sections give equal hashes.
    // Objects.hash accepts null values.
    @Override
    public int hashCode() {
        return Objects.hash(mSectionId,
                mName,
                mIconUrl,
                mLightIconUrl,
                mDarkIconUrl,
                mSelectedIconUrl,
                mBixbyLocale,
                mType);
    }
    public void setBixbyLocale(@NonNull String Locale) { mBixbyLocale = Locale; }
    public void setDarkIconUrl(String DarkIconUrl) { mDarkIconUrl = DarkIconUrl; }
    public void setIconUrl(String IconUrl) { mIconUrl = IconUrl; }
    public void setLightIconUrl(String LightIconUrl) { mLightIconUrl = LightIconUrl; }
    public void setName(String Name) { mName = Name; }
    public void setSectionId(@NonNull String SectionId) { mSectionId = SectionId; }
    public void setSelectedIconUrl(String SelectedIconUrl) { mSelectedIconUrl = SelectedIconUrl; }
    public void setType(int Type) { mType = Type; }

    // Builds one line of text, for example sectionId(a) name(b) bixbyLocate(en-US) type(1) urls(i,
    // l, d, s. The four URLs come last in the order icon, light, dark, selected.
    @Override
    @NonNull
    public String toString() {
        StringBuilder res = new StringBuilder();
        res.append("sectionId("+getSectionId()+") ");
        res.append("name("+getName()+") ");
        res.append("bixbyLocate("+getBixbyLocale()+") ");
        res.append(String.format("type(%d) ", getType()));
        String iconUrl = getIconUrl();
        String lightIconUrl = getLightIconUrl();
        String darkIconUrl = getDarkIconUrl();
        String selectedIconUrl = getSelectedIconUrl();
        res.append("urls("+iconUrl+", "+lightIconUrl+", "+darkIconUrl+", "+selectedIconUrl);
        return res.toString();
    }

}
