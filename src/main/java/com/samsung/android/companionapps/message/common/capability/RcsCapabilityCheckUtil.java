/*
 * Decides from feature flags, the sales code and a remote contact's capabilities how RCS
 * capabilities are refreshed and whether chat, file transfer over HTTP or chatbot handling apply.
 * The public checks end in the private hasFeature, which returns false for null capabilities. For
 * Korean sales codes it also requires every bit of a feature to be in the available-feature set,
 * rather than asking the capabilities object. isChatAvailable joins a direct chat check with an
 * offline path, in which an RCS contact counts as reachable when store-and-forward is on, unless
 * legacy latching applies.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.content.Context;

import com.samsung.android.companionapps.message.common.feature.Feature;
import com.samsung.android.companionapps.message.common.feature.RcsFeature;
import com.samsung.android.companionapps.message.common.salescode.SalesCode;
import com.samsung.android.companionapps.message.common.util.MessagePreference;

public class RcsCapabilityCheckUtil {
    private static final String TAG = "WMP/RcsCapabilityCheckUtil";

    /**
     * The checks run in order, so OWN_REMOTE_RCS comes back only when integrated RCS UX is on and
     * both the network RCS flag and the seamless RCS flag are off.
     */
    public static CapaMode getCapaMode() {
        if (RcsFeature.getEnableChnNetworkRcs()) {
            return CapaMode.OWN_RCS;
        }
        if (RcsFeature.getEnableSeamlessRcsUX()) {
            return CapaMode.OWN_RCS;
        }
        if (RcsFeature.getEnableIntegratedRcsUX()) {
            return CapaMode.OWN_REMOTE_RCS;
        }
        return CapaMode.OWN_RCS;
    }

    /**
     * For example, with open group chat off, CPM on and the Verizon UI on without the Korean UI,
     * the result is ONLY_IF_NOT_FRESH_IN_MSG_CTX. With the Korean UI also on, it is
     * ONLY_IF_NOT_FRESH.
     */
    public static CapabilityRefreshTypeWrapper getRefreshStrategy() {
        if (RcsFeature.getEnableNaOpenGroupChat()) {
            if (RcsFeature.getEnableAttWave2()) {
                return CapabilityRefreshTypeWrapper.ALWAYS_FORCE_REFRESH;
            }
            return CapabilityRefreshTypeWrapper.ONLY_IF_NOT_FRESH;
        }
        if (Feature.getEnableCPM()) {
            if (!RcsFeature.isRcsVzwUI() || RcsFeature.isRcsKoreanUI()) {
                return CapabilityRefreshTypeWrapper.ONLY_IF_NOT_FRESH;
            }
            return CapabilityRefreshTypeWrapper.ONLY_IF_NOT_FRESH_IN_MSG_CTX;
        }
        if (RcsFeature.isRcsKoreanUI()) {
            return CapabilityRefreshTypeWrapper.ONLY_IF_NOT_FRESH;
        }
        return CapabilityRefreshTypeWrapper.ONLY_IF_NOT_FRESH_IN_MSG_CTX;
    }

    /**
     * Latching wins, so even a contact with chat features is reported unavailable when legacy
     * latching applies.
     */
    public static boolean isChatAvailable(Context context,
            CapabilitiesWrapper capabilities, int slotId) {
        if ((isChat(capabilities) || isOffline(context, capabilities, slotId)) && !isLatching(capabilities)) {
            return true;
        }
        return false;
    }

    private static boolean isLatching(CapabilitiesWrapper capabilities) {
        if (RcsFeature.getEnableLegacyLatching() && capabilities.getLegacyLatching()) {
            return true;
        }
        return false;
    }

    public static boolean isFtHttpAvailable(CapabilitiesWrapper capabilities) {
        if (hasFeature(capabilities,
                CapabilitiesWrapper.FEATURE_FT_HTTP)) {
            return true;
        }
        return false;
    }

    public static boolean isChatBot(CapabilitiesWrapper capabilities) {
        if (hasFeature(capabilities,
                CapabilitiesWrapper.FEATURE_CHATBOT_ROLE)) {
            return true;
        }
        return false;
    }

    /**
     * Needs both the store-and-forward preference for this SIM slot and the remote offline state.
     */
    private static boolean isOffline(Context context,
            CapabilitiesWrapper capabilities, int slotId) {

        if (!MessagePreference.getStoreAndForward(context, slotId) || !isRemoteOffline(
                capabilities)) {
            return false;
        }
        return true;
    }

    /**
     * A contact counts as offline only if it is an RCS user. Such a contact is offline when its
     * capabilities are not available, or when they are available but carry no chat feature.
     */
    private static boolean isRemoteOffline(CapabilitiesWrapper capabilities) {
        if (capabilities == null) {
            return false;
        }
        if (!isRcsUserAndEnabled(capabilities)) {
            return false;
        }
        if (!capabilities.isAvailable()) {
            return true;
        }
        if (isChat(capabilities)) {
            return false;
        }
        return true;
    }

    private static boolean isChat(CapabilitiesWrapper capabilities) {
        if (hasFeature(capabilities,
                CapabilitiesWrapper.FEATURE_CHAT_CPM) || hasFeature(capabilities,
                CapabilitiesWrapper.FEATURE_STANDALONE_MSG) || hasFeature(capabilities,
                CapabilitiesWrapper.FEATURE_CHAT_SIMPLE_IM)) {
            return true;
        }

        // Chatbot handling differs by sales code. Korean codes need a communication or
        // standalone-message chatbot feature as well as the role, while other codes accept the
        // role alone.
        if (SalesCode.isKor) {
            if (hasFeature(capabilities,
                    CapabilitiesWrapper.FEATURE_CHATBOT_ROLE) && (hasFeature(capabilities,
                    CapabilitiesWrapper.FEATURE_CHATBOT_COMMUNICATION) || hasFeature(capabilities,
                    CapabilitiesWrapper.FEATURE_CHATBOT_STANDALONE_MSG))) {
                return true;
            }
        } else if (hasFeature(capabilities, CapabilitiesWrapper.FEATURE_CHATBOT_ROLE)) {
            return true;
        }
        return false;
    }

    private static boolean isRcsUserAndEnabled(CapabilitiesWrapper capabilities) {
        if (capabilities == null || capabilities.hasFeature(
                CapabilitiesWrapper.FEATURE_NON_RCS_USER) || capabilities.hasFeature(
                CapabilitiesWrapper.FEATURE_NOT_UPDATED)) {
            return false;
        }
        // For Korean sales codes, a feature value exactly equal to the offline RCS user constant
        // marks the contact as not enabled, while a value with more bits set still passes.
        if (!SalesCode.isKor || capabilities.getFeature() != CapabilitiesWrapper.FEATURE_OFFLINE_RCS_USER) {
            return true;
        }
        return false;
    }

    private static boolean hasFeature(CapabilitiesWrapper capabilities, long feature) {
        if (capabilities == null) {
            return false;
        }

        // A NoSuchFieldError is reported as the feature being absent instead of being thrown to
        // the caller.
        try {
            if (SalesCode.isKor) {
                if (hasAvailableFeature(capabilities, feature)) {
                    return true;
                }
                return false;
            } else if (capabilities.hasFeature(feature)) {
                return true;
            } else {
                return false;
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Every bit of the feature must be set. With available features 0b0100, the feature 0b0110
     * gives 0b0100 and fails, while 0b0100 passes, and a feature of 0 always passes. Capabilities
     * must not be null here, and hasFeature checks this before it calls.
     */
    public static boolean hasAvailableFeature(CapabilitiesWrapper capabilities, long feature) {
        if ((capabilities.getAvailableFeatures() & feature) == feature) {
            return true;
        }
        return false;
    }
}
