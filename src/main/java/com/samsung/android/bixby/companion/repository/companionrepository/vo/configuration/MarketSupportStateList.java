/*
 * Holds the JSON array "marketplaceStatusList" as a list of per-device support states, filled by
 * Gson and reached through one getter and setter.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketSupportStateList {
    /**
     * Null rather than empty when the key is missing from the JSON.
     */
    @SerializedName("marketplaceStatusList")
    @Expose
    private List<MarketSupportStatePerDevice> stateList;

    public List<MarketSupportStatePerDevice> getStateList() {
        return stateList;
    }

    public void setStateList(List<MarketSupportStatePerDevice> stateList) {
        this.stateList = stateList;
    }
}
