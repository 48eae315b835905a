/*
 * Request body for the quick command DELETE call, serialized by Gson as {"quickCmdIdList":[...]}.
 * The repository passes it a fresh copy of the caller's id list.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteQuickCommandBody {
    @SerializedName("quickCmdIdList")
    private List<String> mQuickCmdIdList;

    public DeleteQuickCommandBody(List<String> idList) {
        mQuickCmdIdList = idList;
    }

    public List<String> getQuickCmdIdList() {
        return mQuickCmdIdList;
    }

    public void setQuickCmdIdList(List<String> quickCmdIdList) {
        this.mQuickCmdIdList = quickCmdIdList;
    }
}
