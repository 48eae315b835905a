package com.samsung.android.numbersync.restapimanager.commonconstants;

/** The twinning service a request is for, sent as the {serviceId} path segment. */
public enum TwinningServiceId {
    MSSI("MSSI"),
    CLOUD_EMSI("CLOUD_EMSI");

    private final String value;

    TwinningServiceId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
