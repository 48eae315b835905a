// Stand-in for the vendor IMS capability record (com.samsung.android.ims.options), which no
// registry serves. Only the members the message companion's capability wrappers call: one
// contact's feature bits, the features available now, the chatbot service id and the time the
// record was taken. The feature constants are single bits of one mask.
package com.samsung.android.ims.options;

import java.util.Date;

public class SemCapabilities {
    public static final int FEATURE_NON_RCS_USER = 1;
    public static final int FEATURE_NOT_UPDATED = 1 << 1;
    public static final int FEATURE_OFFLINE_RCS_USER = 1 << 2;
    public static final int FEATURE_CHAT_CPM = 1 << 3;
    public static final int FEATURE_FT = 1 << 4;
    public static final int FEATURE_FT_HTTP = 1 << 5;
    public static final int FEATURE_STANDALONE_MSG = 1 << 6;
    public static final int FEATURE_MMTEL_VIDEO = 1 << 7;
    public static final int FEATURE_GEOLOCATION_PUSH = 1 << 8;
    public static final int FEATURE_CHAT_SIMPLE_IM = 1 << 9;
    public static final int FEATURE_FT_VIA_SMS = 1 << 10;
    public static final int FEATURE_GEO_VIA_SMS = 1 << 11;
    public static final int FEATURE_STICKER = 1 << 12;
    public static final long FEATURE_ENRICHED_CALL_COMPOSER = 1L << 33;
    public static final long FEATURE_CHATBOT_COMMUNICATION = 1L << 40;
    public static final long FEATURE_CHATBOT_ROLE = 1L << 41;
    public static final long FEATURE_CHATBOT_STANDALONE_MSG = 1L << 42;

    private final long mFeature;
    private final long mAvailableFeatures;
    private final boolean mAvailable;
    private final boolean mExpired;
    private final boolean mLegacyLatching;
    private final String mBotServiceId;
    private final Date mTimestamp;

    public SemCapabilities(long feature, long availableFeatures, boolean available, boolean expired,
            boolean legacyLatching, String botServiceId, Date timestamp) {
        mFeature = feature;
        mAvailableFeatures = availableFeatures;
        mAvailable = available;
        mExpired = expired;
        mLegacyLatching = legacyLatching;
        mBotServiceId = botServiceId;
        mTimestamp = timestamp;
    }

    public long getFeature() {
        return mFeature;
    }

    public long getAvailableFeatures() {
        return mAvailableFeatures;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    public boolean getExpired() {
        return mExpired;
    }

    public boolean getLegacyLatching() {
        return mLegacyLatching;
    }

    public String getBotServiceId() {
        return mBotServiceId;
    }

    public Date getTimestamp() {
        return mTimestamp;
    }

    /** Every bit of the requested feature must be set in the contact's features. */
    public boolean hasFeature(int feature) {
        return hasFeature((long) feature);
    }

    public boolean hasFeature(long feature) {
        return (mFeature & feature) == feature;
    }

    /** Any requested bit among the features available now; 0 always counts. */
    public boolean isFeatureAvailable(long feature) {
        return feature == 0 || (mAvailableFeatures & feature) != 0;
    }

    @Override
    public String toString() {
        return "SemCapabilities[feature=" + mFeature + ", available=" + mAvailable
                + ", availableFeatures=" + mAvailableFeatures + "]";
    }
}
