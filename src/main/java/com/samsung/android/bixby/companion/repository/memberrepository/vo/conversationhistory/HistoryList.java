/*
 * Wraps the histories array of a server reply as a list of History entries.
 */
package com.samsung.android.bixby.companion.repository.memberrepository.vo.conversationhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryList {

    @SerializedName("histories")
    private List<History> mHistoryList;

    public List<History> getHistoryList() {
        return mHistoryList;
    }

    public void setHistoryList(List<History> historyList) {
        mHistoryList = historyList;
    }

    /**
     * A null list gives an empty string; otherwise a separator line comes first, then each entry's
     * toString plus a newline, so an empty list prints only the separator.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        if (mHistoryList == null) {
            return "";
        }

        sb.append("\n=========\n");

        for (History history : mHistoryList) {
            sb.append(history.toString()).append("\n");
        }

        return sb.toString();
    }
}
