package com.samsung.android.companionapps.contacts.sdk.datamodel;

/**
 * The values that represent the owner's profile on the watch: its display name, the raw contact
 * that name comes from, its photo file, and whether it comes from the account profile.
 */
public class ProfileData {
    private String displayName;
    private String displayNameId;
    private String displayPhotoId;
    public boolean samsungProfile;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayNameId() {
        return displayNameId;
    }

    public void setDisplayNameId(String displayNameId) {
        this.displayNameId = displayNameId;
    }

    public String getDisplayPhotoId() {
        return displayPhotoId;
    }

    public void setDisplayPhotoId(String displayPhotoId) {
        this.displayPhotoId = displayPhotoId;
    }

    public boolean isSamsungProfile() {
        return samsungProfile;
    }

    public void setSamsungProfile(boolean samsungProfile) {
        this.samsungProfile = samsungProfile;
    }
}
