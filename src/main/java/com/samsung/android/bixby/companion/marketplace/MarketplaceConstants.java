/*
 * Holds the broadcast action string sent when the set of enabled capsules changes.
 */
package com.samsung.android.bixby.companion.marketplace;

public class MarketplaceConstants {

    public interface Action {
        String ENABLED_CAPSULE_SET_CHANGED = "com.samsung.android.bixby.agent.common.action.ENABLED_CAPSULE_SET_CHANGED";
    }
}
