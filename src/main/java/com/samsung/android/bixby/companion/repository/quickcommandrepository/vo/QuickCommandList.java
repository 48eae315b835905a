/*
 * Gson mapping of the list reply detail: languageCode, lastUpdateTime and the quickCmdList
 * entries. syncUpdateTimeAndGetDetails stores lastUpdateTime in QuickCommandSyncConstraint, and
 * the next non-forced all-devices fetch sends it back as updateTime. A missing key leaves 0, the
 * same value a forced init sends.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuickCommandList {
    @SerializedName("languageCode")
    private String mLanguageCode;
    @SerializedName("lastUpdateTime")
    private long mLastUpdateTime;
    @SerializedName("quickCmdList")
    private List<QuickCommandDetail> mQuickCmdList;

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public List<QuickCommandDetail> getQuickCmdList() {
        return mQuickCmdList;
    }

    public void setLanguageCode(String languageCode) {
        this.mLanguageCode = languageCode;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.mLastUpdateTime = lastUpdateTime;
    }

    public void setQuickCmdList(List<QuickCommandDetail> quickCmdList) {
        this.mQuickCmdList = quickCmdList;
    }
}
