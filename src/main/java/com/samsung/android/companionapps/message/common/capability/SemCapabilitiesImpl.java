/*
 * Adapts a SemCapabilities object to ICapabilities by forwarding every call, unchanged, to the
 * wrapped instance given at construction. It adds no state or logic of its own, so results match
 * the underlying object exactly.
 */
package com.samsung.android.companionapps.message.common.capability;

import com.samsung.android.ims.options.SemCapabilities;

import java.util.Date;

public class SemCapabilitiesImpl implements ICapabilities {
    private SemCapabilities mSemCapabilities;

    public SemCapabilitiesImpl(SemCapabilities semCapabilities) {
        this.mSemCapabilities = semCapabilities;
    }

    @Override
    public long getAvailableFeatures() {
        return this.mSemCapabilities.getAvailableFeatures();
    }

    @Override
    public String getBotServiceId() {
        return this.mSemCapabilities.getBotServiceId();
    }

    @Override
    public boolean getExpired() {
        return this.mSemCapabilities.getExpired();
    }

    @Override
    public long getFeature() {
        return this.mSemCapabilities.getFeature();
    }

    @Override
    public boolean getLegacyLatching() {
        return this.mSemCapabilities.getLegacyLatching();
    }

    @Override
    public Date getTimestamp() {
        return this.mSemCapabilities.getTimestamp();
    }

    /**
     * The int and long overloads each forward to the matching SemCapabilities overload, so the
     * argument type picks which one runs.
     */
    @Override
    public boolean hasFeature(int feature) {
        return this.mSemCapabilities.hasFeature(feature);
    }

    @Override
    public boolean isAvailable() {
        return this.mSemCapabilities.isAvailable();
    }

    @Override
    public boolean isFeatureAvailable(long feature) {
        return this.mSemCapabilities.isFeatureAvailable(feature);
    }

    @Override
    public boolean hasFeature(long feature) {
        return this.mSemCapabilities.hasFeature(feature);
    }
}
