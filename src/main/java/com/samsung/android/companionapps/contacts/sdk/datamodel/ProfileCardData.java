/*
 * Holds one profile-card data row of a contact as plain mutable values: ids kept as strings,
 * primary flags and version as ints, and the thumbnail as raw bytes. Nothing is checked or
 * converted. Each setter stores its argument and each getter returns it, so a field never set
 * reads as null or 0.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel;

/**
 * A profile-card data row of a contact (mimetype vnd.sec.cursor.item/profile_card) with its
 * thumbnail.
 */
public class ProfileCardData {
    private String mimetype;
    private String rawContactId;
    private String dataId;
    /**
     * Kept as an int, not a boolean. Its setter is setPrimary and stores whatever int it is given.
     */
    private int isPrimary;
    private int isSuperPrimary;
    private String data1;
    /**
     * The getter returns this same array, so changes made to the returned array show in this
     * object.
     */
    private byte[] profileCardThumbnail;
    private int dataVersion;

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public String getRawContactId() {
        return rawContactId;
    }

    public void setRawContactId(String rawContactId) {
        this.rawContactId = rawContactId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getIsPrimary() {
        return isPrimary;
    }

    public void setPrimary(int isPrimary) {
        this.isPrimary = isPrimary;
    }

    public int getIsSuperPrimary() {
        return isSuperPrimary;
    }

    public void setSuperPrimary(int isSuperPrimary) {
        this.isSuperPrimary = isSuperPrimary;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public byte[] getProfileCardThumbnail() {
        return profileCardThumbnail;
    }

    public void setProfileCardThumbnail(byte[] profileCardThumbnail) {
        this.profileCardThumbnail = profileCardThumbnail;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }
}
