/*
 * Mutable holder for one SIM slot's RCS UI flags, filled by RcsFeature.enableRcsFunctions and
 * stored per slot.
 */
package com.samsung.android.companionapps.message.common.feature;

public class RcsFunctions {
    /**
     * The defaults, integrated on with seamless and legacy latching off, are also what RcsFeature
     * reports for a slot with no stored entry.
     */
    private boolean mIsSeamlessRcs = false;
    private boolean mEnableLegacyLatching = false;
    private boolean mIsIntegratedRcs = true;

    public boolean isEnableLegacyLatching() {
        return this.mEnableLegacyLatching;
    }

    public boolean isIntegratedRcs() {
        return this.mIsIntegratedRcs;
    }

    public boolean isSeamlessRcs() {
        return this.mIsSeamlessRcs;
    }

    public void setEnableLegacyLatching(boolean enableLegacyLatching) {
        this.mEnableLegacyLatching = enableLegacyLatching;
    }

    public void setIsIntegratedRcs(boolean isIntegratedRcs) {
        this.mIsIntegratedRcs = isIntegratedRcs;
    }

    public void setIsSeamlessRcs(boolean isSeamlessRcs) {
        this.mIsSeamlessRcs = isSeamlessRcs;
    }

    @Override
    public String toString() {
        return "RcsFunctions{, mIsSeamlessRcs=" + this.mIsSeamlessRcs + ", mIsIntegratedRcs=" + this.mIsIntegratedRcs + ", mEnableLegacyLatching=" + this.mEnableLegacyLatching + '}';
    }
}
