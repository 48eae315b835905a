package com.samsung.android.numbersync.restapimanager.commonconstants;

/** The side of a twinning relation, sent to the server as the role parameter. */
public enum TwinningRole {
    PRIMARY("PRIMARY"),
    SECONDARY("SECONDARY");

    private final String value;

    TwinningRole(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
