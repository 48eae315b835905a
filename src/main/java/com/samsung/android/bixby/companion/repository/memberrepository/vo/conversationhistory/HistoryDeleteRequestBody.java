/*
 * Gson request body for deleting history of one service, sent as svcId, deleteAll and delTsList, a
 * list of entry ts values.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryDeleteRequestBody {

    @SerializedName("delTsList")
    private List<Long> mDelTsList;
    @SerializedName("deleteAll")
    private Boolean mDeleteAll;
    @SerializedName("svcId")
    private String mServiceId;

    /**
     * The primitive deleteAll is boxed, so a body built here never has a null flag; the timestamp
     * list is kept by reference, so later changes to it appear when the body is serialized.
     */
    public HistoryDeleteRequestBody(String serviceId, boolean deleteAll, List<Long> timestampList) {
        mServiceId = serviceId;
        mDeleteAll = deleteAll;
        mDelTsList = timestampList;
    }

    public List<Long> getDelTsList() {
        return mDelTsList;
    }

    public Boolean getDeleteAll() {
        return mDeleteAll;
    }

    public String getServiceId() {
        return mServiceId;
    }

    public void setDelTsList(List<Long> delTsList) {
        mDelTsList = delTsList;
    }

    public void setDeleteAll(Boolean deleteAll) {
        mDeleteAll = deleteAll;
    }

    public void setServiceId(String serviceId) {
        mServiceId = serviceId;
    }
}
