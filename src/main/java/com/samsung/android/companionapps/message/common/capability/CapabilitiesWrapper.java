package com.samsung.android.companionapps.message.common.capability;

import com.samsung.android.ims.options.SemCapabilities;
import com.sec.ims.options.Capabilities;

import java.util.Date;

/**
 * One contact's capabilities whichever IMS API gave them: a SemCapabilities (Sem API) or a legacy
 * Capabilities, or an ICapabilities already wrapped. Every call reads the wrapped record, and the
 * FEATURE_ constants are those of ICapabilities.
 */
public class CapabilitiesWrapper implements ICapabilities {
    private final ICapabilities mCapabilities;

    public CapabilitiesWrapper(ICapabilities capabilities) {
        this.mCapabilities = capabilities;
    }

    /**
     * The argument must be a SemCapabilities or a Capabilities; anything else fails the
     * Capabilities cast with ClassCastException.
     */
    public CapabilitiesWrapper(Object capabilities) {
        if (capabilities instanceof SemCapabilities) {
            this.mCapabilities = new SemCapabilitiesImpl((SemCapabilities) capabilities);
        } else {
            this.mCapabilities = new CapabilitiesImpl((Capabilities) capabilities);
        }
    }

    @Override
    public long getAvailableFeatures() {
        return mCapabilities.getAvailableFeatures();
    }

    @Override
    public String getBotServiceId() {
        return mCapabilities.getBotServiceId();
    }

    @Override
    public boolean getExpired() {
        return mCapabilities.getExpired();
    }

    @Override
    public long getFeature() {
        return mCapabilities.getFeature();
    }

    @Override
    public boolean getLegacyLatching() {
        return mCapabilities.getLegacyLatching();
    }

    @Override
    public Date getTimestamp() {
        return mCapabilities.getTimestamp();
    }

    @Override
    public boolean hasFeature(int feature) {
        return mCapabilities.hasFeature(feature);
    }

    @Override
    public boolean hasFeature(long feature) {
        return mCapabilities.hasFeature(feature);
    }

    @Override
    public boolean isAvailable() {
        return mCapabilities.isAvailable();
    }

    @Override
    public boolean isFeatureAvailable(long feature) {
        return mCapabilities.isFeatureAvailable(feature);
    }

    @Override
    public String toString() {
        return mCapabilities.toString();
    }
}
