/*
 * Gson shape of the create reply, where both levels use the key idList, so the expected JSON is
 * {"idList":{"idList":[...]}}. postQuickCommand walks getServerIds, then getIdList, and keeps the
 * first id.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatedQuickCommandServerIds {

    @SerializedName("idList")
    private ServerIds mServerIds;

    public ServerIds getServerIds() {
        return mServerIds;
    }

    public void setServerIds(ServerIds serverIds) {
        this.mServerIds = serverIds;
    }

    public static class ServerIds {
        @SerializedName("idList")
        private List<String> mIdList;

        public List<String> getIdList() {
            return mIdList;
        }

        public void setIdList(List<String> idList) {
            this.mIdList = idList;
        }
    }
}
