package com.samsung.android.aidl.constant;

/**
 * Two-value platform selector for the peer device.
 */
public enum WPMConstant$OS {
    TIZEN,
    ANDROID
}
