/*
 * Three lookup environments: staging, pre-production and production. Each getValue() string equals
 * the constant's own name(), e.g. PRE_PROD gives PRE_PROD.
 */
package com.samsung.android.companionservice.esimmanager.subscription.uimediator.message.data;

public enum LookupCategory {
    STAGING("STAGING"),
    PRE_PROD("PRE_PROD"),
    PROD("PROD");

    private final String mValue;

    LookupCategory(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
