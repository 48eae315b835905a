/*
 * Carries three JSON flags for marketplace, default capsule feature and MCS availability, and
 * derives from them whether preferred capsules are supported.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketplaceStatus {
    @SerializedName("isMarketplaceOpen")
    @Expose
    private boolean mIsMarketplaceOpen;

    @SerializedName("isDefaultCapsuleFeatureOpen")
    @Expose
    private boolean mIsDefaultCapsuleFeatureOpen;

    @SerializedName("isMCSOpen")
    @Expose
    private boolean mIsMcsOpen;

    /**
     * Gson can build this class without running this constructor, so any flag missing from the
     * JSON stays false.
     */
    public MarketplaceStatus(boolean isMarketplaceOpen, boolean isDefaultCapsuleFeatureOpen, boolean isMcsOpen) {
        mIsMarketplaceOpen = isMarketplaceOpen;
        mIsDefaultCapsuleFeatureOpen = isDefaultCapsuleFeatureOpen;
        mIsMcsOpen = isMcsOpen;
    }

    public boolean isDefaultCapsuleFeatureOpen() {
        return mIsDefaultCapsuleFeatureOpen;
    }

    public boolean isMarketplaceOpen() {
        return mIsMarketplaceOpen;
    }

    public boolean isMcsOpen() {
        return mIsMcsOpen;
    }

    /**
     * True when either the marketplace or the default capsule feature is open, and the MCS flag
     * plays no part; for example, marketplace false and default feature true gives true.
     */
    public boolean isPreferredCapsuleSupported() {
        return mIsMarketplaceOpen || mIsDefaultCapsuleFeatureOpen;
    }
}
