/*
 * Carries one capsule's descriptive summary: its name, icon and image URLs, id, version,
 * developer, policy and location URLs, plus favourite and built-in flags. Gson fills it from the
 * JSON keys named on each field, or callers build it through the all-arguments constructor. It is
 * nested inside each Permissions entry of a combined permission list. toString joins every field
 * into one pipe-separated line for logging or comparison.
 */
package com.samsung.android.bixby.companion.repository.common.vo.permission.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapsuleSummary {

    @Expose
    @SerializedName("displayName")
    private String mDisplayName;
    @Expose
    @SerializedName("iconUrl")
    private String mIconUrl;
    @Expose
    @SerializedName("imageUrl")
    private String mImageUrl;
    @Expose
    @SerializedName("id")
    private String mId;
    @Expose
    @SerializedName("version")
    private String mVersion;
    @Expose
    @SerializedName("developerName")
    private String mDeveloperName;
    @Expose
    @SerializedName("privacyPolicyUrl")
    private String mPrivacyPolicyUrl;
    @Expose
    @SerializedName("userLocationUrl")
    private String mUserLocationUrl;
    @Expose
    @SerializedName("serverLocationUrl")
    private String mServerLocationUrl;
    /**
     * Boxed Boolean rather than boolean, so an absent key leaves null, and unboxing that null into
     * a primitive throws NullPointerException.
     */
    @Expose
    @SerializedName("isFavorite")
    private Boolean mIsFavorite;
    @Expose
    @SerializedName("isBuiltin")
    private Boolean mIsBuiltin;

    /**
     * Assigns all eleven fields in the order given. With no no-argument constructor, Gson creates
     * deserialized instances without running this, so absent keys stay null.
     */
    public CapsuleSummary(String displayName, String iconUrl, String imageUrl, String id, String version,
                          String developerName, String privacyPolicyUrl, String userLocationUrl,
                          String serverLocationUrl, Boolean isFavorite, Boolean isBuiltin) {
        this.mDisplayName = displayName;
        this.mIconUrl = iconUrl;
        this.mImageUrl = imageUrl;
        this.mId = id;
        this.mVersion = version;
        this.mDeveloperName = developerName;
        this.mPrivacyPolicyUrl = privacyPolicyUrl;
        this.mUserLocationUrl = userLocationUrl;
        this.mServerLocationUrl = serverLocationUrl;
        this.mIsFavorite = isFavorite;
        this.mIsBuiltin = isBuiltin;
    }

    /**
     * Getter and setter names drop the field's "Is" prefix, giving getBuiltin and getFavorite, and
     * they return the boxed value, which can be null.
     */
    public Boolean getBuiltin() {
        return mIsBuiltin;
    }

    public String getDeveloperName() {
        return mDeveloperName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public Boolean getFavorite() {
        return mIsFavorite;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPrivacyPolicyUrl() {
        return mPrivacyPolicyUrl;
    }

    public String getServerLocationUrl() {
        return mServerLocationUrl;
    }

    public String getUserLocationUrl() {
        return mUserLocationUrl;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setBuiltin(Boolean builtin) {
        mIsBuiltin = builtin;
    }

    public void setDeveloperName(String developerName) {
        mDeveloperName = developerName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setFavorite(Boolean favorite) {
        mIsFavorite = favorite;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        mPrivacyPolicyUrl = privacyPolicyUrl;
    }

    public void setServerLocationUrl(String serverLocationUrl) {
        mServerLocationUrl = serverLocationUrl;
    }

    public void setUserLocationUrl(String userLocationUrl) {
        mUserLocationUrl = userLocationUrl;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * Field order here differs from the constructor because version comes after serverLocationUrl.
     * Null fields print as "null", so displayName "Maps" with every other field null gives
     * "Maps|null|null|null|null|null|null|null|null|null|null", which is eleven values joined by
     * ten pipes.
     */
    @Override
    public String toString() {
        return mDisplayName + "|" + mIconUrl + "|" + mImageUrl + "|" + mId + "|" + mDeveloperName + "|" +
                mPrivacyPolicyUrl + "|" + mUserLocationUrl + "|" + mServerLocationUrl + "|" +
                mVersion + "|" + mIsFavorite + "|" + mIsBuiltin;
    }
}
