package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.SerializedName;

public class CopyRightInfo {
    @SerializedName("contactInformation")
    private ContactInformation mContactInformation;

    @SerializedName("infringedCopyright")
    private String mInfringedCopyright;

    /**
     * The only constructor takes both values, so an instance starts with each field assigned,
     * though either may be null.
     */
    public CopyRightInfo(ContactInformation contactInformation, String infringedCopyright) {
        mContactInformation = contactInformation;
        mInfringedCopyright = infringedCopyright;
    }

    public ContactInformation getContactInformation() {
        return mContactInformation;
    }

    public String getInfringedCopyright() {
        return mInfringedCopyright;
    }

    public void setContactInformation(ContactInformation contactInformation) {
        mContactInformation = contactInformation;
    }

    public void setInfringedCopyright(String infringedCopyright) {
        mInfringedCopyright = infringedCopyright;
    }
}
