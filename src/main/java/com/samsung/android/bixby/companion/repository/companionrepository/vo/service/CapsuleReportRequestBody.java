package com.samsung.android.bixby.companion.repository.companionrepository.vo.service;

import com.google.gson.annotations.SerializedName;

public class CapsuleReportRequestBody {
    @SerializedName("content")
    private String mContent;

    @SerializedName("copyrightInfo")
    private CopyRightInfo mCopyrightInfo;

    @SerializedName("type")
    private String mType;

    @SerializedName("version")
    private String mVersion;

    public CapsuleReportRequestBody(String content, String type, String version) {
        this.mContent = content;
        this.mType = type;
        this.mVersion = version;
    }

    public CapsuleReportRequestBody(String content, String type, String version, CopyRightInfo
            copyrightInfo) {
        this.mContent = content;
        this.mType = type;
        this.mVersion = version;
        this.mCopyrightInfo = copyrightInfo;
    }

    public String getContent() {
        return mContent;
    }

    public CopyRightInfo getCopyrightInfo() {
        return mCopyrightInfo;
    }

    public String getType() {
        return mType;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCopyrightInfo(CopyRightInfo copyrightInfo) {
        mCopyrightInfo = copyrightInfo;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
}
