package com.samsung.android.aidl.constant;

/**
 * Only one action is defined, so any switch over this enum has a single case.
 */
public enum WPMConstant$Action {
    CHECK_SUPPORT_GALAXY_STORE
}
