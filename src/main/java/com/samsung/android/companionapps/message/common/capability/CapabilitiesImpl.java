/*
 * Adapts a Capabilities object to ICapabilities by reading its fields directly on each call.
 * Feature checks treat tags as bitmasks. hasFeature needs every bit of the tag to be set in field
 * h. isFeatureAvailable needs only one overlapping bit in field i, and it also logs the known tag
 * names from the static map Q that match the request.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.util.Log;

import com.sec.ims.options.Capabilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

public class CapabilitiesImpl implements ICapabilities {

    private Capabilities mCapabilities;

    @Override
    public boolean hasFeature(int featureTag) {
        // All bits must match: with h = 0b0110, tag 0b0010 gives true, while tag 0b1010 gives
        // false because bit 3 is missing.
        return (mCapabilities.h & featureTag) == featureTag;
    }

    @Override
    public boolean hasFeature(long featureTag) {
        return (mCapabilities.h & featureTag) == featureTag;
    }

    public CapabilitiesImpl(Capabilities capabilities) {
        this.mCapabilities = capabilities;
    }

    @Override
    public long getAvailableFeatures() {
        return mCapabilities.i;
    }

    @Override
    public String getBotServiceId() {
        return mCapabilities.p;
    }

    @Override
    public boolean getExpired() {
        // Always reports false, whatever the wrapped object holds.
        return false;
    }

    @Override
    public long getFeature() {
        return mCapabilities.h;
    }

    @Override
    public boolean getLegacyLatching() {
        return mCapabilities.l;
    }

    @Override
    public Date getTimestamp() {
        return mCapabilities.m;
    }

    @Override
    public boolean isAvailable() {
        return mCapabilities.g;
    }

    @Override
    public boolean isFeatureAvailable(long featureTag) {
        boolean available = true;
        // A zero tag skips both the check and the logging, and returns true.
        if (featureTag != 0) {
            // One shared bit is enough; i = 0b0100 with tag 0b0110 stays true.
            if ((mCapabilities.i & featureTag) == 0L) {
                available = false;
            }
            // Collect the names of all known feature tags contained in the requested mask
            ArrayList tagNames = new ArrayList<>();
            ArrayList matchedFeatures = new ArrayList<>();
            HashMap featureTagMap = Capabilities.Q;
            // The loop only builds log output and has no effect on the returned value.
            for (Long feature : (Set<Long>) featureTagMap.keySet()) {
                if ((feature & featureTag) != 0L) {
                    tagNames.add(featureTagMap.get(feature));
                    matchedFeatures.add(feature);
                }
            }
            Log.d("CapexInfo", "getFeatureTag: features = " + featureTag + " " + matchedFeatures);
            String[] names = (String[]) tagNames.toArray(new String[0]);
            StringBuilder joinedNames = new StringBuilder();
            for (String name : names) {
                joinedNames.append(name + ",");
            }
            Log.d("CapexInfo", "isFeatureAvailable: feature " + joinedNames + " " + available);
        }
        return available;
    }
}
