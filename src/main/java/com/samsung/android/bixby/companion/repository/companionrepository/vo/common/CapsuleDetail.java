/*
 * Holds the full detail record of one capsule as Gson fills it from a JSON object, with each field
 * bound to the key in its @SerializedName. The class has getters but no setters, so its values
 * come only from deserialization. Object-typed fields, including the Boolean and Long ones, stay
 * null when their key is missing, so callers must null-check before unboxing. toString prints only
 * the id, name, icon URL and the size of the language list.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.bixby.companion.repository.common.vo.permission.legalinfo.LegalInformation;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.hint.DeviceHint;
import com.samsung.android.bixby.companion.repository.companionrepository.vo.review.ReviewDetail;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class CapsuleDetail {
    @SerializedName("id")
    @Expose
    private String mCapsuleId;
    @SerializedName("name")
    @Expose
    private String mCapsuleName;
    @SerializedName("iconUrl")
    @Expose
    private String mIconUrl;
    /**
     * Boxed, so it has three states: true, false, or null when the JSON has no isLocked key. Both
     * getLocked and isLocked return it, and unboxing a null throws NullPointerException.
     */
    @SerializedName("isLocked")
    @Expose
    private Boolean mIsLocked;
    @SerializedName("imageUrlList")
    @Expose
    private List<String> mImageUrlList;
    @SerializedName("description")
    @Expose
    private String mDescription;
    @SerializedName("developer")
    @Expose
    private Developer mDeveloper;
    @SerializedName("categories")
    @Expose
    private List<String> mCategoryList;
    /**
     * Plain strings under the key sections, separate from mSectionList, which holds Section
     * objects under sectionList. Gson fills the two independently.
     */
    @SerializedName("sections")
    @Expose
    private List<String> mSections;
    @SerializedName("version")
    @Expose
    private String mVersion;
    @SerializedName("releaseNote")
    @Expose
    private String mReleaseNote;
    @SerializedName("releaseDate")
    @Expose
    private Long releaseDate;
    @SerializedName("languageList")
    @Expose
    private List<String> mLanguageList;
    @SerializedName("isBuiltIn")
    @Expose
    private Boolean mIsBuiltIn;
    @SerializedName("isInHouseCapsule")
    @Expose
    private Boolean mIsInHouseCapsule;
    /**
     * Types and subtypes share the SupportedDeviceType element but come from different keys, so
     * either list can be null or empty on its own.
     */
    @SerializedName("supportedDeviceTypes")
    @Expose
    private List<SupportedDeviceType> mSupportedDeviceTypes;
    @SerializedName("supportedDeviceSubtypes")
    @Expose
    private List<SupportedDeviceType> mSupportedDeviceSubtypes;
    @SerializedName("allowedDeviceModels")
    @Expose
    private List<String> mAllowedDeviceModels;
    @SerializedName("blockedDeviceModels")
    @Expose
    private List<String> mBlockedDeviceModels;
    @SerializedName("sectionList")
    @Expose
    private List<Section> mSectionList;
    @SerializedName("review")
    @Expose
    private ReviewDetail mReviewDetail;
    @SerializedName("privacyPolicyUrl")
    @Expose
    private String mPrivacyPolicyUrl;
    @SerializedName("termsForLocation")
    @Expose
    private String mTermsForLocation;
    @SerializedName("terms")
    @Expose
    private String mTerms;
    @SerializedName("permissionLegalInfo")
    @Expose
    private LegalInformation mPermissionLegalInfo;

    @SuppressWarnings("squid:S1845")
    @SerializedName("deviceHintList")
    @Expose
    private List<DeviceHint> mDeviceHintList;

    public List<String> getAllowedDeviceModels() {
        return mAllowedDeviceModels;
    }

    public List<String> getBlockedDeviceModels() {
        return mBlockedDeviceModels;
    }

    public Boolean getBuiltIn() {
        return mIsBuiltIn;
    }

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getCapsuleName() {
        return mCapsuleName;
    }

    public List<String> getCategoryList() {
        return mCategoryList;
    }

    public String getDescription() {
        return mDescription;
    }

    public Developer getDeveloper() {
        return mDeveloper;
    }

    public List<DeviceHint> getDeviceHintList() {
        return mDeviceHintList;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    public Boolean getInHouseCapsule() {
        return mIsInHouseCapsule;
    }

    public List<String> getLanguageList() {
        return mLanguageList;
    }

    public Boolean getLocked() {
        return mIsLocked;
    }

    public LegalInformation getPermissionLegalInfo() {
        return mPermissionLegalInfo;
    }

    public String getPrivacyPolicyUrl() {
        return mPrivacyPolicyUrl;
    }

    public Long getReleaseDate() {
        return releaseDate;
    }

    public String getReleaseNote() {
        return mReleaseNote;
    }

    public ReviewDetail getReviewDetail() {
        return mReviewDetail;
    }

    public List<Section> getSectionList() {
        return mSectionList;
    }

    public List<String> getSections() {
        return mSections;
    }

    public List<SupportedDeviceType> getSupportedDeviceSubtypes() {
        return mSupportedDeviceSubtypes;
    }

    public List<SupportedDeviceType> getSupportedDeviceTypes() {
        return mSupportedDeviceTypes;
    }

    public String getTerms() {
        return mTerms;
    }

    public String getTermsForLocation() {
        return mTermsForLocation;
    }

    public String getVersion() {
        return mVersion;
    }

    public Boolean isLocked() {
        return mIsLocked;
    }

    @Override
    public String toString() {
        // A null style makes ToStringBuilder fall back to its default style, giving output shaped
        // like ClassName@hash[capsuleId=...,capsuleName=...,iconUrl=...].
        ToStringBuilder toStringBuilder = new ToStringBuilder(this, null);
        toStringBuilder.append("capsuleId", mCapsuleId);
        toStringBuilder.append("capsuleName", mCapsuleName);
        toStringBuilder.append("iconUrl", mIconUrl);
        // The language list is summarised by its size, and a null list counts as 0, so with three
        // languages the text reads language list size : 3.
        String languageListSize = "language list size : ";
        languageListSize += (mLanguageList == null) ? 0 : mLanguageList.size();
        // Appending through the style with a null field name writes the text with no name= prefix
        // but keeps the builder's separator handling.
        toStringBuilder.getStyle().append(toStringBuilder.getStringBuffer(), null, languageListSize, null);

        return(toStringBuilder.toString());
    }
}
