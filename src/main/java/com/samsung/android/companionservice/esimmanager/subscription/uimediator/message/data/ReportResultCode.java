/*
 * Result codes for a report. Each carries a numeric string from getValue() that differs from its
 * ordinal: WEBVIEW_ERROR gives 51, while its ordinal is 6.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum ReportResultCode {
    SUCCESS("1"),
    ODA_ERROR("11"),
    DELAY_EXPIRED("12"),
    BLUETOOTH_CONNECTION_ERROR("21"),
    APP_ERROR("31"),
    WATCH_ERROR("41"),
    WEBVIEW_ERROR("51"),
    UNKNOWN("61");

    private final String mValue;

    ReportResultCode(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
