/*
 * Names the capability refresh strategies, and RcsCapabilityCheckUtil.getRefreshStrategy returns
 * one of them.
 */
package com.samsung.android.companionapps.message.common.capability;

public enum CapabilityRefreshTypeWrapper {
    ONLY_IF_NOT_FRESH,
    ONLY_IF_EXPIRED,
    ALWAYS_FORCE_REFRESH,
    ONLY_IF_NOT_FRESH_IN_MSG_CTX,
    DISABLED,
    FORCE_REFRESH_UCE,
    FORCE_REFRESH_SYNC,
}
