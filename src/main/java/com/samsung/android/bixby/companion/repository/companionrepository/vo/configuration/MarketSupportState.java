/*
 * Wraps one marketplace status object that Gson reads from or writes to the JSON key
 * "marketplaceStatus".
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketSupportState {
    /**
     * Stays null when the JSON has no "marketplaceStatus" key.
     */
    @SerializedName("marketplaceStatus")
    @Expose
    private MarketplaceStatus status;

    public MarketplaceStatus getStatus() {
        return status;
    }

    public void setStatus(MarketplaceStatus status) {
        this.status = status;
    }
}
